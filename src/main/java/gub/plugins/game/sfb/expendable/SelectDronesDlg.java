/*
 * Modal dialog that picks a scatter pack's drones from a named drone list. Drones are added while
 * the load's total size stays within the given spaces; with a drone storage, an added drone comes
 * out of it and a removed one goes back. The constructor returns once the dialog is closed: OK
 * gives the new load, Cancel or closing gives null.
 */
package gub.plugins.game.sfb.expendable;

import gub.plugins.game.sfb.SFBPlugin;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectDronesDlg extends JDialog
{
    /**
     * Maps each drone type to its size in spaces, in the list file's order; the type chooser is
     * filled from its keys.
     */
    Map<String, Float> drones;
    float spaces;
    /**
     * The dialog's own copy of the ship's storage, or null when the ship has none; Add takes a
     * drone out of it and Remove puts one back, and the changed copy is read back through
     * getDroneStorage.
     */
    Vector storage;
    /**
     * Stays null unless OK is pressed, which is how a caller tells a confirmed load from Cancel or
     * closing.
     */
    Vector result;
    DefaultListModel<Object> loadModel = new DefaultListModel<Object>();
    JComboBox<String> types;
    JLabel used = new JLabel();

    public SelectDronesDlg(Frame owner, String title, Vector load, String droneList, float spaces,
                           boolean canChange, Vector storage, SFBPlugin plugin)
    {
        super(owner, title, true);
        this.drones = plugin.getDroneList(droneList);
        this.spaces = spaces;
        // Copying keeps the ship's own vector untouched while drones are moved about in the
        // dialog.
        this.storage = storage == null ? null : new Vector(storage);
        for (Object d : load) loadModel.addElement(d);

        types = new JComboBox<String>(drones.keySet().toArray(new String[0]));
        JList<Object> list = new JList<Object>(loadModel);
        JButton add = new JButton("Add");
        JButton remove = new JButton("Remove");
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        add.setEnabled(canChange);
        remove.setEnabled(canChange);
        types.setEnabled(canChange);
        add.addActionListener(e -> addDrone((String) types.getSelectedItem()));
        remove.addActionListener(e -> removeDrone(list.getSelectedIndex()));
        // Copies the list model into a new vector before dispose, so the result no longer follows
        // the model.
        ok.addActionListener(e -> { result = new Vector(Collections.list(loadModel.elements())); dispose(); });
        cancel.addActionListener(e -> dispose());

        JPanel top = new JPanel();
        top.add(types);
        top.add(add);
        top.add(remove);
        JPanel bottom = new JPanel();
        bottom.add(used);
        bottom.add(ok);
        bottom.add(cancel);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        showUsed();
        pack();
        setLocationRelativeTo(owner);
        // The dialog is modal, so this call blocks until OK, Cancel or closing disposes it, and
        // the constructor returns only then.
        setVisible(true);
    }

    float used()
    {
        float total = 0;
        // A loaded drone whose type is not in the current list counts as 0 spaces, so a load from
        // another list still gives a total.
        for (Object d : Collections.list(loadModel.elements())) total += drones.getOrDefault(d, 0f);
        return total;
    }

    void showUsed()
    {
        used.setText("Spaces: " + used() + " / " + spaces);
    }

    void addDrone(String type)
    {
        // The storage removal comes last, so a drone that would go past the spaces is never taken
        // out of storage; Vector.remove takes the first equal name, and a type the storage no
        // longer holds is refused with a beep.
        if (type == null || used() + drones.get(type) > spaces || (storage != null && !storage.remove(type)))
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        loadModel.addElement(type);
        showUsed();
    }

    @SuppressWarnings("unchecked")
    void removeDrone(int index)
    {
        // With no row selected the index is -1, and nothing happens.
        if (index < 0) return;
        Object drone = loadModel.remove(index);
        if (storage != null) storage.add(drone);
        showUsed();
    }

    public Vector getDroneLoadout()
    {
        return result;
    }

    public Vector getDroneStorage()
    {
        return storage;
    }
}
