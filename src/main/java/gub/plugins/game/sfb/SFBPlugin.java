/*
 * The starship combat game plug-in: its board with the expendables window, the fighters of its
 * game library, and its named drone lists (drone type and size in spaces, read from
 * <name>.txt in the plug-in folder, one "type=size" a line).
 */
package gub.plugins.game.sfb;

import gub.GUB;
import gub.GameBoard;
import gub.gp.GamePieceInfo;
import gub.plugins.game.GamePlugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SFBPlugin extends GamePlugin
{
    public static final String FIGHTER_EXT = ".fighter";

    SFBGameBoard board;
    List<LibraryGamePiece> libraryPieces;

    public SFBPlugin()
    {
        super("sfb");
        board = new SFBGameBoard(this);
    }

    public GameBoard getGameBoard()
    {
        return board;
    }

    /**
     * The fighters in the game library: one per fighter definition file, named after the file.
     */
    public List<LibraryGamePiece> getLibraryPieces()
    {
        if (libraryPieces == null)
        {
            libraryPieces = new ArrayList<LibraryGamePiece>();
            String[] files = GUB.getLibraryDir(getPluginId()).list((dir, name) -> name.endsWith(FIGHTER_EXT));
            if (files != null)
            {
                Arrays.sort(files);
                for (String f : files)
                {
                    libraryPieces.add(new LibraryGamePiece(f.substring(0, f.length() - FIGHTER_EXT.length()), f));
                }
            }
        }
        return libraryPieces;
    }

    /**
     * The drone types of the named list with their size in spaces, in file order.
     */
    public Map<String, Float> getDroneList(String name)
    {
        Map<String, Float> drones = new LinkedHashMap<String, Float>();
        try
        {
            for (String line : Files.readAllLines(new File(getPluginDir(), name + ".txt").toPath()))
            {
                int eq = line.indexOf('=');
                if (eq > 0) drones.put(line.substring(0, eq).trim(), Float.valueOf(line.substring(eq + 1).trim()));
            }
        }
        catch (IOException ex) { ex.printStackTrace(); }
        return drones;
    }

    /**
     * A piece from the game library, defined by a file in the library folder.
     */
    public static class LibraryGamePiece implements GamePieceInfo
    {
        String name;
        String shipDefFile;

        public LibraryGamePiece(String name, String shipDefFile)
        {
            this.name = name;
            this.shipDefFile = shipDefFile;
        }

        public boolean isLibraryPiece()
        {
            return true;
        }

        public String getName()
        {
            return name;
        }

        public String getShipDefFile()
        {
            return shipDefFile;
        }
    }
}
