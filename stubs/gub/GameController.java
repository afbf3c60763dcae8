/*
 * Stand-in for the host program's game controller: it knows the plug-in that runs the game.
 */
package gub;

import gub.plugins.game.GamePlugin;

public class GameController
{
    GamePlugin plugin;

    public GameController(GamePlugin plugin)
    {
        this.plugin = plugin;
    }

    public GamePlugin getGamePlugin()
    {
        return plugin;
    }
}
