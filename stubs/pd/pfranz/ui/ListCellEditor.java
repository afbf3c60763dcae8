/*
 * Stand-in for the outside UI library's list cell editor: a combo box over a fixed list.
 */
package pd.pfranz.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ListCellEditor extends DefaultCellEditor
{
    public ListCellEditor(Object[] list)
    {
        super(new JComboBox<Object>(list));
    }
}
