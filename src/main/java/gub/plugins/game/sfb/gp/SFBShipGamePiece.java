/*
 * A ship of the plug-in: it finds the piece information for the shuttle kinds its bay can hold,
 * among the plug-in's own pieces and the fighters of its game library.
 */
package gub.plugins.game.sfb.gp;

import gub.gp.GamePiece;
import gub.gp.GamePieceInfo;
import gub.plugins.game.GamePlugin;
import gub.plugins.game.sfb.SFBPlugin;

import java.util.ArrayList;
import java.util.List;

public class SFBShipGamePiece extends GamePiece
{
    public SFBShipGamePiece(SFBPlugin plugin)
    {
        super(plugin);
    }

    /**
     * @return the piece information for the shuttle kind, or null when the plug-in knows none
     */
    public GamePieceInfo findShuttlePiece(String kind)
    {
        SFBPlugin plugin = (SFBPlugin) getGamePlugin();

        for (GamePlugin.GamePieceDefinition def : plugin.getPieceDefinitions())
        {
            if (def.getPieceName().equals(kind)) return def;
        }
        for (SFBPlugin.LibraryGamePiece lib : plugin.getLibraryPieces())
        {
            if (lib.getName().equals(kind)) return lib;
        }
        return null;
    }

    public List<String> getFighterTypes()
    {
        SFBPlugin plugin = (SFBPlugin) getGamePlugin();
        List<String> types = new ArrayList<String>();

        for (GamePlugin.GamePieceDefinition def : plugin.getPieceDefinitions()) types.add(def.getPieceName());
        for (SFBPlugin.LibraryGamePiece lib : plugin.getLibraryPieces()) types.add(lib.getName());
        return types;
    }
}
