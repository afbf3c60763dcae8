package gub.plugins.game.sfb.expendable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gub.plugins.game.sfb.gp.SFBShipGamePieceAttributes;

import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SelectDronesDlgTest
{
    Ui ui;
    SFBShipGamePieceAttributes ship;
    ShuttleBoxAssignment pack;

    @Before public void start() throws Exception
    {
        ui = Ui.start();
        ship = ui.ship(0);
        pack = ship.getShuttleBoxAssignments().get(1);
    }

    @After public void close() throws Exception { Ui.closeAll(); }

    JDialog open() throws Exception
    {
        Ui.execute(ui.panel(0), 1);
        return Ui.waitForDialog("Scatter Pack Loadout");
    }

    /**
     * Chooses the type in the dialog's only combo box, then clicks Add.
     */
    static void add(JDialog d, String type)
    {
        Ui.find(d, JComboBox.class, c -> true).get(0).setSelectedItem(type);
        Ui.click(d, "Add");
    }

    static void remove(JDialog d, int index)
    {
        Ui.find(d, JList.class, c -> true).get(0).setSelectedIndex(index);
        Ui.click(d, "Remove");
    }

    void finish(JDialog d, String button) throws Exception
    {
        Ui.edt(() -> Ui.click(d, button));
        Ui.edt(() -> { });
    }

    @Test public void addTwoRemoveOneAndOkMovesDronesFromStorage() throws Exception
    {
        JDialog d = open();
        // The load becomes I, IV, VI and storage I, I; removing row 2 returns Type VI to the end
        // of storage.
        Ui.edt(() -> { add(d, "Type IV"); add(d, "Type VI"); remove(d, 2); });
        finish(d, "OK");
        assertEquals(List.of("Type I", "Type IV"), pack.getLoad());
        assertEquals(List.of("Type I", "Type I", "Type VI"), ship.getDroneStorage());
    }

    @Test public void addingPastTheSpacesOrOutOfStorageIsRefused() throws Exception
    {
        // With three Type IV stored, two more fit the spaces, the third is refused by the spaces
        // although one is still stored, and Type VI is refused as it is not stored at all.
        ship.setDroneStorage(new Vector<Object>(List.of("Type IV", "Type IV", "Type IV")));
        JDialog d = open();
        Ui.edt(() -> { add(d, "Type IV"); add(d, "Type IV"); add(d, "Type IV"); add(d, "Type VI"); });
        finish(d, "OK");
        assertEquals(List.of("Type I", "Type IV", "Type IV"), pack.getLoad());
        assertEquals(List.of("Type IV"), ship.getDroneStorage());
    }

    @Test public void cancelOrClosingChangesNothingAndStatusTwoOnlyShows() throws Exception
    {
        // Kept for comparing after the second opening, which must leave both exactly as they were.
        Vector<?> load = pack.getLoad(), storage = ship.getDroneStorage();
        JDialog d = open();
        Ui.edt(() -> add(d, "Type IV"));
        finish(d, "Cancel");
        assertEquals(List.of("Type I"), pack.getLoad());
        assertEquals(List.of("Type I", "Type I", "Type IV", "Type VI"), ship.getDroneStorage());

        // Status 2 opens the dialog with its one drone shown but Add disabled; the attempted add
        // and the window close must change neither load nor storage.
        ship.setAttribute("turn_status", 2);
        JDialog shown = open();
        assertEquals(1, Ui.find(shown, JList.class, c -> true).get(0).getModel().getSize());
        Ui.edt(() ->
        {
            assertFalse(Ui.find(shown, javax.swing.JButton.class, b -> "Add".equals(b.getText())).get(0).isEnabled());
            add(shown, "Type IV");
            shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
        });
        Ui.edt(() -> { });
        assertEquals(load, pack.getLoad());
        assertEquals(storage, ship.getDroneStorage());
    }
}
