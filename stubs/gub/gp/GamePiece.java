/*
 * Stand-in for the host program's game piece: a piece belongs to the plug-in that made it.
 */
package gub.gp;

import gub.plugins.game.GamePlugin;

public class GamePiece
{
    GamePlugin plugin;

    public GamePiece(GamePlugin plugin)
    {
        this.plugin = plugin;
    }

    public GamePlugin getGamePlugin()
    {
        return plugin;
    }
}
