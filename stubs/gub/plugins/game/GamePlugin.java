/*
 * Stand-in for the host program's game plug-in base: the plug-in's ID, its folder, its game
 * controller and its own piece definitions, read from pieces.txt in its folder, one piece a line
 * as name|decode string.
 */
package gub.plugins.game;

import gub.GUB;
import gub.GameController;
import gub.gp.GamePieceInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public abstract class GamePlugin
{
    String pluginId;
    File pluginDir;
    GameController controller = new GameController(this);
    List<GamePieceDefinition> definitions = new ArrayList<GamePieceDefinition>();

    protected GamePlugin(String pluginId)
    {
        this.pluginId = pluginId;
        pluginDir = new File(GUB.getHomeDir(), "plugins/" + pluginId);
        try
        {
            for (String line : Files.readAllLines(new File(pluginDir, "pieces.txt").toPath()))
            {
                int bar = line.indexOf('|');
                if (bar > 0) definitions.add(new GamePieceDefinition(line.substring(0, bar), line.substring(bar + 1)));
            }
        }
        catch (IOException ex) { ex.printStackTrace(); }
    }

    public String getPluginId()
    {
        return pluginId;
    }

    public File getPluginDir()
    {
        return pluginDir;
    }

    public GameController getGameController()
    {
        return controller;
    }

    public List<GamePieceDefinition> getPieceDefinitions()
    {
        return definitions;
    }

    public static class GamePieceDefinition implements GamePieceInfo
    {
        String pieceName;
        String decodeString;

        public GamePieceDefinition(String pieceName, String decodeString)
        {
            this.pieceName = pieceName;
            this.decodeString = decodeString;
        }

        public boolean isLibraryPiece()
        {
            return false;
        }

        public String getPieceName()
        {
            return pieceName;
        }

        public String getDecodeString()
        {
            return decodeString;
        }
    }
}
