/*
 * Table model over a ship's own list of shuttle boxes: the box, its kind, its mission, and a
 * button that opens the box's loadout. Edits of kind and mission act on the boxes themselves.
 */
package gub.plugins.game.sfb.expendable;

import gub.GameController;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ShuttleBoxAssignmentTableModel extends AbstractTableModel
{
    static final String[] COLUMNS = { "Box", "Type", "Mission", "Load" };

    List<ShuttleBoxAssignment> assignments;
    GameController controller;

    public ShuttleBoxAssignmentTableModel(List<ShuttleBoxAssignment> assignments, GameController controller)
    {
        this.assignments = assignments;
        this.controller = controller;
    }

    public ShuttleBoxAssignment getShuttleBox(int row)
    {
        return assignments.get(row);
    }

    public int getRowCount()
    {
        return assignments.size();
    }

    public int getColumnCount()
    {
        return COLUMNS.length;
    }

    public String getColumnName(int col)
    {
        return COLUMNS[col];
    }

    public Object getValueAt(int row, int col)
    {
        ShuttleBoxAssignment box = assignments.get(row);
        switch (col)
        {
            case 0: return box.getBox();
            case 1: return box.getKind();
            case 2: return box.getMission();
            default: return "Load...";
        }
    }

    public boolean isCellEditable(int row, int col)
    {
        return col > 0;
    }

    public void setValueAt(Object value, int row, int col)
    {
        if (col == 1) assignments.get(row).setKind((String) value);
        else if (col == 2) assignments.get(row).setMission((String) value);
        else return;
        fireTableCellUpdated(row, col);
    }
}
