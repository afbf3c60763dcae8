/*
 * The plug-in's board: the host's board with the expendables window, which shows a tab per ship
 * the board holds.
 */
package gub.plugins.game.sfb;

import gub.GameBoard;
import gub.plugins.game.sfb.expendable.MultishipExpendPanel;

import javax.swing.JFrame;

public class SFBGameBoard extends GameBoard
{
    MultishipExpendPanel expendPanel;
    JFrame expendWindow = new JFrame("Expendables");

    public SFBGameBoard(SFBPlugin plugin)
    {
        super("SFB Board");
        expendPanel = new MultishipExpendPanel(plugin, true);
        expendPanel.setupHotKey("Expendables");
        expendWindow.add(expendPanel);
        addAuxilaryWindow(expendPanel);
    }

    public void showMyExpendables()
    {
        expendWindow.pack();
        expendWindow.setVisible(true);
    }

    public void hideMyExpendables()
    {
        expendWindow.setVisible(false);
    }
}
