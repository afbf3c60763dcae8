/*
 * A shuttle or fighter of the plug-in. Its decode string holds "key=value" pairs separated by
 * ';', among them fighterDef, the file name of its fighter definition.
 */
package gub.plugins.game.sfb.gp;

import gub.gp.GamePiece;
import gub.gp.GamePieceAttributes;

public class SFBShuttleGamePieceAttributes extends GamePieceAttributes
{
    public SFBShuttleGamePieceAttributes(GamePiece piece, int id, String label)
    {
        super(piece, id, label);
    }

    public static String getFighterDefFilename(String decodeString)
    {
        for (String pair : decodeString.split(";"))
        {
            if (pair.trim().startsWith("fighterDef=")) return pair.trim().substring("fighterDef=".length());
        }
        return null;
    }
}
