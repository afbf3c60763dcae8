/*
 * Stand-in for the outside UI library's dynamic list cell editor: a combo box whose choices the
 * ListChooser gives for each cell as editing starts.
 */
package pd.pfranz.ui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class DynamicListCellEditor extends DefaultCellEditor
{
    public interface ListChooser
    {
        Object[] getList(int row, int col);
    }

    ListChooser chooser;

    public DynamicListCellEditor(ListChooser chooser)
    {
        super(new JComboBox<Object>());
        this.chooser = chooser;
    }

    @SuppressWarnings("unchecked")
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col)
    {
        ((JComboBox<Object>) getComponent()).setModel(new DefaultComboBoxModel<Object>(chooser.getList(row, col)));
        return super.getTableCellEditorComponent(table, value, isSelected, row, col);
    }
}
