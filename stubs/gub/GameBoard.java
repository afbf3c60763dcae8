/*
 * Stand-in for the host program's game board: a plain window listing the pieces on the board, a
 * status line telling which piece changed last, and the board's setting for auxiliary windows. It
 * hands the pieces it holds on to its auxiliary windows.
 */
package gub;

import gub.gp.GamePieceAttributes;
import gub.gpanel.MultiPiecePanel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class GameBoard extends JFrame implements PropertyChangeListener
{
    DefaultListModel<GamePieceAttributes> pieces = new DefaultListModel<GamePieceAttributes>();
    JList<GamePieceAttributes> list = new JList<GamePieceAttributes>(pieces);
    JLabel status = new JLabel(" ");
    JCheckBox hideAuxilary = new JCheckBox("Hide auxiliary windows on hot key", true);
    List<MultiPiecePanel> auxilaryWindows = new ArrayList<MultiPiecePanel>();

    public GameBoard(String title)
    {
        super(title);
        add(hideAuxilary, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        list.addListSelectionListener(e ->
        {
            if (!e.getValueIsAdjusting() && list.getSelectedValue() != null)
            {
                for (MultiPiecePanel aux : auxilaryWindows) aux.selectPiece(list.getSelectedValue());
            }
        });
        setSize(360, 240);
    }

    public void addAuxilaryWindow(MultiPiecePanel aux)
    {
        auxilaryWindows.add(aux);
    }

    public void addPiece(GamePieceAttributes attribs)
    {
        pieces.addElement(attribs);
        attribs.addPropertyChangeListener(this);
        for (MultiPiecePanel aux : auxilaryWindows) aux.addPiece(attribs);
    }

    public void selectPiece(GamePieceAttributes attribs)
    {
        list.setSelectedValue(attribs, true);
    }

    public void updatePiece(GamePieceAttributes attribs)
    {
        list.repaint();
        for (MultiPiecePanel aux : auxilaryWindows) aux.updatePiece(attribs);
    }

    public void renamePiece(GamePieceAttributes attribs, String label)
    {
        String old = attribs.getLabel();
        attribs.setLabel(label);
        list.repaint();
        for (MultiPiecePanel aux : auxilaryWindows) aux.renamePiece(old, label);
    }

    public void removePiece(GamePieceAttributes attribs)
    {
        pieces.removeElement(attribs);
        attribs.removePropertyChangeListener(this);
        for (MultiPiecePanel aux : auxilaryWindows) aux.removePiece(attribs);
    }

    public void showBoard()
    {
        setVisible(true);
        toFront();
    }

    public boolean hideAuxilaryWindows()
    {
        return hideAuxilary.isSelected();
    }

    /**
     * An auxiliary window picked the piece with this ID: select it on the board.
     */
    public void firePieceAuxilaryWindowSelected(int id)
    {
        for (int i = 0; i < pieces.size(); ++i)
        {
            if (pieces.get(i).getID() == id) list.setSelectedIndex(i);
        }
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        status.setText(((GamePieceAttributes) e.getSource()).getLabel() + ": " + e.getPropertyName() + " changed");
    }
}
