/*
 * Runs the test setup the way the host's start does, then finds the expendables frame and its
 * multiship panel so tests can reach each ship's panel by index. start must come before ship,
 * panel or execute, because it fills the fields they read. closeAll disposes every window after a
 * test. edt carries a step's exception back to the test thread. find walks the component tree, and
 * the dialog helpers look among all windows, polling where a dialog may open later.
 */
package gub.plugins.game.sfb.expendable;

import gub.GUB;
import gub.plugins.game.sfb.SFBGameBoard;
import gub.plugins.game.sfb.SFBPlugin;
import gub.plugins.game.sfb.gp.SFBShipGamePieceAttributes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Starts the program as the host does and finds its windows and controls. */
class Ui
{
    /**
     * Like Runnable, except that it may throw checked exceptions, which edt hands back to the
     * caller.
     */
    interface Step { void run() throws Exception; }

    SFBPlugin plugin;
    /**
     * Filled from createShips, in the order of that list.
     */
    List<SFBShipGamePieceAttributes> ships;
    MultishipExpendPanel multi;
    JFrame window;

    static Ui start() throws Exception
    {
        Ui ui = new Ui();
        // invokeAndWait returns only after the board and expendables window are shown, so the
        // search below can see them.
        edt(() ->
        {
            ui.plugin = new SFBPlugin();
            ui.ships = GUB.createShips(ui.plugin);
            ui.plugin.getGameBoard().showBoard();
            ((SFBGameBoard) ui.plugin.getGameBoard()).showMyExpendables();
        });
        for (Window w : Window.getWindows())
        {
            // Windows disposed by an earlier test's closeAll can still be listed, so only showing
            // frames count. If none matches, window stays null and the find below fails.
            if (w.isShowing() && w instanceof JFrame && "Expendables".equals(((JFrame) w).getTitle())) ui.window = (JFrame) w;
        }
        // Takes the first MultishipExpendPanel in depth-first order.
        ui.multi = find(ui.window, MultishipExpendPanel.class, c -> true).get(0);
        return ui;
    }

    SFBShipGamePieceAttributes ship(int i) { return ships.get(i); }

    /**
     * Looks the panel up by the ship's label in the multiship panel's expendComps.
     */
    GeneralExpendPanel panel(int i) { return (GeneralExpendPanel) multi.expendComps.get(ship(i).getLabel()); }

    /** Selects the row and runs the panel's button action later, so that a modal dialog may block. */
    static void execute(GeneralExpendPanel panel, int row)
    {
        // Selection and execute share one queued task, so execute sees the row already selected.
        SwingUtilities.invokeLater(() -> { panel.shuttles.setRowSelectionInterval(row, row); panel.execute(); });
    }

    static void edt(Step step) throws Exception
    {
        // A one-slot array lets the lambda hand the exception out.
        Exception[] failure = new Exception[1];
        // Any Exception is caught on the event thread and rethrown here unchanged. An Error such
        // as a failed assertion passes through and comes back wrapped in invokeAndWait's
        // InvocationTargetException. This must not be called from the event thread, where
        // invokeAndWait throws.
        SwingUtilities.invokeAndWait(() -> { try { step.run(); } catch (Exception e) { failure[0] = e; } });
        if (failure[0] != null) throw failure[0];
    }

    /**
     * Depth-first, each component before its children. A matching container is still searched, so
     * nested matches are returned too. Dialogs are separate windows, not children, so their
     * contents are found only by passing the dialog as root.
     */
    static <T> List<T> find(Container root, Class<T> type, Predicate<T> test)
    {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents())
        {
            if (type.isInstance(c) && test.test(type.cast(c))) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(find((Container) c, type, test));
        }
        return found;
    }

    static void click(Container root, String text)
    {
        // Clicks the first button whose text matches exactly, on the caller's thread. It fails
        // with IndexOutOfBoundsException if there is none.
        find(root, AbstractButton.class, b -> text.equals(b.getText())).get(0).doClick();
    }

    static JDialog showingDialog(String title)
    {
        for (Window w : Window.getWindows())
        {
            // Only showing dialogs match, so one already closed is skipped even while still
            // listed.
            if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
        }
        return null;
    }

    static JDialog waitForDialog(String title) throws Exception
    {
        // Polls 100 times, 50 ms apart, about 5 seconds in all, before failing. It must run off
        // the event thread, since the dialog only appears through events handled there.
        for (int i = 0; i < 100; ++i)
        {
            JDialog d = showingDialog(title);
            if (d != null) return d;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    static void closeAll() throws Exception
    {
        // Disposes every window listed, the board included, so the next start builds all of them
        // anew.
        edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }
}
