/*
 * Checks each ship's shuttle box table in the expendables window against the boxes that
 * GUB.createShips gives the two ships. Before each test Ui.start builds the program afresh, and
 * after it every window is disposed, so no edit carries over to the next test. Table work runs on
 * the event thread through Ui.edt. The button test is the exception: its click is queued with
 * invokeLater and the test thread polls for the dialog, so a blocking dialog cannot stall the
 * test.
 */
package gub.plugins.game.sfb.expendable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ShuttleBoxTableTest
{
    Ui ui;

    @Before public void start() throws Exception { ui = Ui.start(); }

    @After public void close() throws Exception { Ui.closeAll(); }

    /**
     * Reads the first three columns of a row, which the tests compare with the number, kind and
     * mission passed to each ShuttleBoxAssignment.
     */
    static Object[] row(JTable t, int r)
    {
        return new Object[] { t.getValueAt(r, 0), t.getValueAt(r, 1), t.getValueAt(r, 2) };
    }

    @Test public void eachShipListsItsOwnBoxes()
    {
        // Panels are indexed in the order createShips returns the ships, so 0 is Lexington and 1
        // is Kestrel, each expected with its two boxes in insertion order.
        JTable lex = ui.panel(0).shuttles, kes = ui.panel(1).shuttles;
        assertEquals(2, lex.getRowCount());
        assertArrayEquals(new Object[] { "1", "Wasp", "Manned" }, row(lex, 0));
        assertArrayEquals(new Object[] { "2", "Admin Shuttle", "Scatter Pack" }, row(lex, 1));
        assertArrayEquals(new Object[] { "1", "Hornet", "Manned" }, row(kes, 0));
        assertArrayEquals(new Object[] { "2", "Admin Shuttle", "Wild Weasel" }, row(kes, 1));
    }

    /**
     * Must run on the event thread. The choices are copied before the selection, so they show the
     * list the editor offered for that cell. The cast requires the column's editor to be a combo
     * box.
     */
    static Object[] choose(JTable t, int row, int col, Object value)
    {
        t.editCellAt(row, col);
        JComboBox<?> combo = (JComboBox<?>) t.getEditorComponent();
        Object[] items = new Object[combo.getItemCount()];
        for (int i = 0; i < items.length; ++i) items[i] = combo.getItemAt(i);
        combo.setSelectedItem(value);
        // Selecting an item can end the edit by itself, because a DefaultCellEditor over a combo
        // stops editing on the combo's action event. getCellEditor is then null, so the stop is
        // called only while the edit is still open.
        if (t.isEditing()) t.getCellEditor().stopCellEditing();
        return items;
    }

    @Test public void editingKindAndMissionStoresThemAndNotifies() throws Exception
    {
        JTable t = ui.panel(0).shuttles;
        List<String> notices = new ArrayList<String>();
        ui.ship(0).addPropertyChangeListener(e -> notices.add(e.getPropertyName()));
        Object[][] items = new Object[2][];
        // Both edits share one event-thread step: row 0's kind becomes Hornet and row 1's mission
        // becomes empty.
        Ui.edt(() -> { items[0] = choose(t, 0, 1, "Hornet"); items[1] = choose(t, 1, 2, ""); });

        assertArrayEquals(new Object[] { "Hornet", "Wasp", "" }, items[0]);
        assertArrayEquals(new Object[] { "Manned", "Scatter Pack", "Suicide Shuttle", "Wild Weasel", "" }, items[1]);
        ShuttleBoxAssignment box0 = ui.ship(0).getShuttleBoxAssignments().get(0);
        assertEquals("Hornet", box0.getKind());
        assertEquals("", ui.ship(0).getShuttleBoxAssignments().get(1).getMission());
        // Each committed edit fires exactly one change named shuttle_boxes, and nothing else
        // fires.
        assertEquals(List.of("shuttle_boxes", "shuttle_boxes"), notices);
    }

    @Test public void buttonSelectsItsRowAndOpensTheLoadoutOnlyWithARow() throws Exception
    {
        GeneralExpendPanel p = ui.panel(0);
        // With no row selected, execute must open no loadout dialog.
        Ui.edt(() -> { p.shuttles.clearSelection(); p.execute(); });
        assertNull(Ui.showingDialog("Scatter Pack Loadout"));

        // Column 3 of row 1, the Scatter Pack box, is edited with a button.
        Ui.edt(() -> p.shuttles.editCellAt(1, 3));
        JButton button = (JButton) p.shuttles.getEditorComponent();
        javax.swing.SwingUtilities.invokeLater(button::doClick);
        javax.swing.JDialog dlg = Ui.waitForDialog("Scatter Pack Loadout");
        Ui.edt(() -> Ui.click(dlg, "Cancel"));
        // The click selected the button's row, though the selection was cleared earlier.
        assertEquals(1, p.shuttles.getSelectedRow());
    }
}
