/*
 * Drives the shuttle panel's Load Fighter dialog for two ships, one box holding a fighter from the
 * game library and one a fighter defined by the plug-in. Each test checks the spinner values the
 * dialog opens with, that a change made before OK is written to the shuttle box's vectors and
 * shown again on the next opening, and that a kind with no piece information or with an unreadable
 * fighter file opens no dialog at all.
 */
package gub.plugins.game.sfb.expendable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gub.plugins.game.GamePlugin;
import gub.plugins.game.sfb.FighterLoadPanel;
import gub.plugins.game.sfb.SFBPlugin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FighterLoadTest
{
    Ui ui;

    @Before public void start() throws Exception { ui = Ui.start(); }

    @After public void close() throws Exception { Ui.closeAll(); }

    /** Opens "Load Fighter" for the box, sets the first spinner if asked, closes it and gives what it showed. */
    List<Object> load(int ship, int row, Integer first, boolean[] image) throws Exception
    {
        Ui.execute(ui.panel(ship), row);
        JDialog d = Ui.waitForDialog("Load Fighter");
        FighterLoadPanel panel = Ui.find(d, FighterLoadPanel.class, c -> true).get(0);
        List<JSpinner> spinners = Ui.find(panel, JSpinner.class, c -> true);
        // The values are read before the first spinner is changed, so shown is what the dialog
        // opened with.
        List<Object> shown = spinners.stream().map(JSpinner::getValue).collect(Collectors.toList());
        // Becomes true when any label in the panel carries an icon, which FighterLoadPanel adds
        // only when the SSD has a picture.
        if (image != null) image[0] = !Ui.find(panel, JLabel.class, l -> l.getIcon() != null).isEmpty();
        Ui.edt(() -> { if (first != null) spinners.get(0).setValue(first); Ui.click(d, "OK"); });
        Ui.edt(() -> { });
        return shown;
    }

    @Test public void libraryFighterLoadIsKeptForTheNextOpening() throws Exception
    {
        boolean[] image = new boolean[1];
        // Lexington's first box opens with two drone racks, each at its capacity of 1; setting the
        // first to 0 and pressing OK stores 0, 1.
        assertEquals(List.of(1, 1), load(0, 0, 0, image));
        assertTrue(image[0]);
        assertEquals(List.of(0, 1), ui.ship(0).getShuttleBoxAssignments().get(0).getDroneRacks());
        assertEquals(List.of(0, 1), load(0, 0, null, null));
    }

    @Test public void pluginFighterLoadIsKeptForTheNextOpening() throws Exception
    {
        // Kestrel's fighter shows its drone rack, plasma rack and plasma launcher in that order,
        // opening at 2, 1, 1; setting the drone rack to 1 gives one value in each of the three
        // vectors.
        assertEquals(List.of(2, 1, 1), load(1, 0, 1, null));
        ShuttleBoxAssignment box = ui.ship(1).getShuttleBoxAssignments().get(0);
        assertEquals(List.of(1), box.getDroneRacks());
        assertEquals(List.of(1), box.getPlasmaRacks());
        assertEquals(List.of(1), box.getPlasma());
        assertEquals(List.of(1, 1, 1), load(1, 0, null, null));
    }

    @Test public void unknownKindAndUnreadableFighterFilesOpenNothing() throws Exception
    {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream(), traced = new ByteArrayOutputStream();
        try
        {
            System.setOut(new PrintStream(printed, true));
            // Kestrel's second row holds an Admin Shuttle, for which no piece information is
            // found, so only a message is printed.
            Ui.edt(() -> { ui.panel(1).shuttles.setRowSelectionInterval(1, 1); ui.panel(1).execute(); });
            assertNull(Ui.showingDialog("Load Fighter"));
            assertTrue(printed.toString().contains("shuttleBox: Admin Shuttle info == null"));

            System.setErr(new PrintStream(traced, true));
            ((SFBPlugin) ui.plugin).getLibraryPieces().add(new SFBPlugin.LibraryGamePiece("Ghost", "ghost.fighter"));
            ((SFBPlugin) ui.plugin).getPieceDefinitions().add(new GamePlugin.GamePieceDefinition("Shade", "fighterDef=shade.fighter"));
            // Ghost is a library piece and Shade a plug-in definition, both naming fighter files
            // that are not there; each read prints a stack trace naming the file, no dialog opens
            // and the box's drone racks stay unbuilt.
            for (String kind : new String[] { "Ghost", "Shade" })
            {
                ShuttleBoxAssignment box = ui.ship(0).getShuttleBoxAssignments().get(0);
                box.setKind(kind);
                Ui.execute(ui.panel(0), 0);
                Ui.edt(() -> { });
                assertNull(Ui.showingDialog("Load Fighter"));
                assertNull(box.getDroneRacks());
            }
            assertTrue(traced.toString().contains("ghost.fighter") && traced.toString().contains("shade.fighter"));
        }
        finally
        {
            // Both streams are put back even when an assertion fails, so later tests print
            // normally.
            System.setOut(out);
            System.setErr(err);
        }
    }
}
