/*
 * The "Load Fighter" panel: the fighter's name and picture, then one spinner per drone rack,
 * plasma rack and plasma launcher, from empty to the SSD's capacity, writing into the shuttle
 * box's vectors.
 */
package gub.plugins.game.sfb;

import java.awt.GridLayout;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class FighterLoadPanel extends JPanel
{
    public FighterLoadPanel(SFBPlugin plugin, File dir, boolean isLibrary, FighterSSD ssd,
                            Vector dRacks, Vector pRacks, Vector pLaunchers)
    {
        super(new GridLayout(0, 2));
        add(new JLabel(ssd.name));
        add(ssd.image == null ? new JLabel() : new JLabel(ssd.image));
        addRows("Drone rack", dRacks, ssd.droneRacks);
        addRows("Plasma rack", pRacks, ssd.plasmaRacks);
        addRows("Plasma launcher", pLaunchers, ssd.plasmaLaunchers);
    }

    @SuppressWarnings("unchecked")
    void addRows(String label, Vector values, List<Integer> capacities)
    {
        for (int i = 0; i < values.size(); ++i)
        {
            int index = i;
            int value = ((Number) values.get(i)).intValue();
            JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, 0, (int) capacities.get(i), 1));
            spinner.addChangeListener(e -> values.set(index, spinner.getValue()));
            add(new JLabel(label + " " + (i + 1) + " : "));
            add(spinner);
        }
    }
}
