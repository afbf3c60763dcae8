/*
 * Stand-in for the outside UI library's button cell renderer: shows the cell's value on a button.
 */
package pd.pfranz.ui.table;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ButtonRenderer extends JButton implements TableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int col)
    {
        setText(String.valueOf(value));
        return this;
    }
}
