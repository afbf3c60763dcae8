/*
 * Stand-in for the host program's main class: its home folder, the game library folders and the
 * start. The start does the host's part only: it loads the plug-in, puts its ships on the board
 * and opens the board and the expendables window.
 */
package gub;

import gub.plugins.game.LibraryFileCache;
import gub.plugins.game.sfb.SFBGameBoard;
import gub.plugins.game.sfb.SFBPlugin;
import gub.plugins.game.sfb.expendable.ShuttleBoxAssignment;
import gub.plugins.game.sfb.gp.SFBShipGamePiece;
import gub.plugins.game.sfb.gp.SFBShipGamePieceAttributes;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class GUB
{
    static final File HOME = new File(System.getProperty("gub.home", "src/main/data"));
    static final Map<String, LibraryFileCache> caches = new HashMap<String, LibraryFileCache>();

    public static File getHomeDir()
    {
        return HOME;
    }

    public static File getLibraryDir(String pluginId)
    {
        return new File(HOME, "library/" + pluginId);
    }

    public static LibraryFileCache getGameLibraryCache(String pluginId)
    {
        return caches.computeIfAbsent(pluginId, id -> new LibraryFileCache(getLibraryDir(id)));
    }

    /**
     * Creates the scenario's ships with their values and shuttle boxes and puts them on the board.
     */
    public static List<SFBShipGamePieceAttributes> createShips(SFBPlugin plugin)
    {
        SFBShipGamePieceAttributes lex = ship(plugin, 1, "Lexington", 12, 3, 1, 2, 1, 4, 3, 30, 6, 4, 2, 8, 2, 1);
        lex.setDroneStorage(new Vector<Object>(Arrays.asList("Type I", "Type I", "Type IV", "Type VI")));
        lex.getShuttleBoxAssignments().add(new ShuttleBoxAssignment("1", "Wasp", "Manned"));
        ShuttleBoxAssignment pack = new ShuttleBoxAssignment("2", "Admin Shuttle", "Scatter Pack");
        pack.getLoad().add("Type I");
        lex.getShuttleBoxAssignments().add(pack);

        SFBShipGamePieceAttributes kes = ship(plugin, 2, "Kestrel", 8, 2, 2, 1, 0, 2, 1, 18, 2, 2, 1, 3, 1, 4);
        kes.getShuttleBoxAssignments().add(new ShuttleBoxAssignment("1", "Hornet", "Manned"));
        kes.getShuttleBoxAssignments().add(new ShuttleBoxAssignment("2", "Admin Shuttle", "Wild Weasel"));

        List<SFBShipGamePieceAttributes> ships = Arrays.asList(lex, kes);
        for (SFBShipGamePieceAttributes s : ships) plugin.getGameBoard().addPiece(s);
        return ships;
    }

    static SFBShipGamePieceAttributes ship(SFBPlugin plugin, int id, String label, int... v)
    {
        SFBShipGamePieceAttributes s = new SFBShipGamePieceAttributes(new SFBShipGamePiece(plugin), id, label);
        String[] names = { "explosion_strength", "het_bonuses", "het_bonuses_left", "num_of_tbombs",
                           "num_of_fake_tbombs", "num_of_nsms", "num_of_probes", "crew_units", "deck_crews",
                           "boarding_parties", "commandos", "heavy_weapons_squads", "replacement_crew_units",
                           "turn_status" };
        for (int i = 0; i < names.length; ++i) s.setAttribute(names[i], v[i]);
        s.setBreakdown(id + 2);
        return s;
    }

    public static void main(String[] args)
    {
        SwingUtilities.invokeLater(() ->
        {
            SFBPlugin plugin = new SFBPlugin();
            createShips(plugin);
            ((JFrame) plugin.getGameBoard()).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            plugin.getGameBoard().showBoard();
            ((SFBGameBoard) plugin.getGameBoard()).showMyExpendables();
        });
    }
}
