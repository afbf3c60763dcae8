/*
 * Stand-in for the outside UI library's button cell editor: a click on the cell's button ends the
 * edit, selects the cell's row and calls the Action.
 */
package pd.pfranz.ui.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ButtonEditor extends AbstractCellEditor implements TableCellEditor
{
    public interface Action
    {
        void execute();
    }

    JButton button = new JButton();
    JTable table;
    int row;
    Object value;

    public ButtonEditor(Action action)
    {
        button.addActionListener(e ->
        {
            fireEditingStopped();
            table.setRowSelectionInterval(row, row);
            action.execute();
        });
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col)
    {
        this.table = table;
        this.row = row;
        this.value = value;
        button.setText(String.valueOf(value));
        return button;
    }

    public Object getCellEditorValue()
    {
        return value;
    }
}
