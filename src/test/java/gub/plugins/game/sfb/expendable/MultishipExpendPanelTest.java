/*
 * Checks the multi-ship expendables panel against the board. Its tabs must be added, retitled,
 * selected and removed as ships are, picking a tab must select that ship in the board's list, and
 * the expendables hot key must show a hidden board and then hide or keep the window as a check box
 * on the board says.
 */
package gub.plugins.game.sfb.expendable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gub.GUBUI;
import gub.GameBoard;
import gub.plugins.game.sfb.gp.SFBShipGamePiece;
import gub.plugins.game.sfb.gp.SFBShipGamePieceAttributes;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MultishipExpendPanelTest
{
    Ui ui;
    GameBoard board;
    JTabbedPane tabs;

    @Before public void start() throws Exception
    {
        ui = Ui.start();
        board = ui.plugin.getGameBoard();
        tabs = ui.multi.tabs;
    }

    @After public void close() throws Exception { Ui.closeAll(); }

    List<String> titles()
    {
        List<String> t = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); ++i) t.add(tabs.getTitleAt(i));
        return t;
    }

    @Test public void tabsFollowTheBoard() throws Exception
    {
        assertEquals(List.of("Lexington", "Kestrel"), titles());
        // A ship with id 3 and the label Heron; adding it to the board appends a third tab.
        SFBShipGamePieceAttributes heron = new SFBShipGamePieceAttributes(new SFBShipGamePiece(ui.plugin), 3, "Heron");
        Ui.edt(() -> board.addPiece(heron));
        assertEquals(List.of("Lexington", "Kestrel", "Heron"), titles());
        Ui.edt(() -> board.selectPiece(ui.ship(1)));
        assertEquals(1, tabs.getSelectedIndex());
        // Relabelling Kestrel and calling updatePiece is expected to append an Osprey tab while
        // the Kestrel tab stays; renamePiece below instead retitles Heron's tab in place and keys
        // its panel under Swift.
        Ui.edt(() -> { ui.ship(1).setLabel("Osprey"); board.updatePiece(ui.ship(1)); });
        assertEquals(List.of("Lexington", "Kestrel", "Heron", "Osprey"), titles());
        Ui.edt(() -> board.renamePiece(heron, "Swift"));
        assertEquals(List.of("Lexington", "Kestrel", "Swift", "Osprey"), titles());
        assertTrue(ui.multi.expendComps.containsKey("Swift"));
        // Removing Lexington drops only its own tab.
        Ui.edt(() -> board.removePiece(ui.ship(0)));
        assertEquals(List.of("Kestrel", "Swift", "Osprey"), titles());
    }

    @Test public void pickingATabSelectsTheShipOnTheBoard() throws Exception
    {
        // The first list on the board's content pane is taken to be the board's list of pieces.
        JList<?> list = Ui.find(board.getContentPane(), JList.class, c -> true).get(0);
        Ui.edt(() -> tabs.setSelectedIndex(1));
        assertEquals(ui.ship(1), list.getSelectedValue());
        Ui.edt(() -> tabs.setSelectedIndex(0));
        assertEquals(ui.ship(0), list.getSelectedValue());
    }

    void hotKey() throws Exception
    {
        // Sends a release of X with Shift and the platform hot key mask through the tab pane's key
        // bindings, as pressing the hot key would.
        Ui.edt(() -> SwingUtilities.processKeyBindings(new KeyEvent(tabs, KeyEvent.KEY_RELEASED, 0,
            InputEvent.SHIFT_DOWN_MASK | GUBUI.getHotKeyMask(), KeyEvent.VK_X, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test public void hotKeyShowsTheBoardAndHidesTheWindowAsTheBoardSays() throws Exception
    {
        Ui.edt(() -> board.setVisible(false));
        hotKey();
        assertTrue(board.isVisible());
        assertFalse(ui.window.isVisible());

        // With the board's first check box cleared, the same hot key must leave a shown
        // expendables window visible.
        Ui.edt(() -> { Ui.find(board.getContentPane(), JCheckBox.class, c -> true).get(0).setSelected(false); ui.window.setVisible(true); });
        hotKey();
        assertTrue(ui.window.isVisible());
    }
}
