/*
 * A fighter's ship system display: the capacity of each drone rack, plasma rack and plasma
 * launcher, and its picture. The expendables of a shuttle box start as a full load.
 */
package gub.plugins.game.sfb;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

public class FighterSSD
{
    String name;
    List<Integer> droneRacks = new ArrayList<Integer>();
    List<Integer> plasmaRacks = new ArrayList<Integer>();
    List<Integer> plasmaLaunchers = new ArrayList<Integer>();
    ImageIcon image;

    public void setImageFileDefinition(ImageIcon image)
    {
        this.image = image;
    }

    public static Vector<Integer> createDroneRackExpendables(FighterSSD ssd)
    {
        return new Vector<Integer>(ssd.droneRacks);
    }

    public static Vector<Integer> createPlasmaRackExpendables(FighterSSD ssd)
    {
        return new Vector<Integer>(ssd.plasmaRacks);
    }

    public static Vector<Integer> createPlasmaLauncherExpendables(FighterSSD ssd)
    {
        return new Vector<Integer>(ssd.plasmaLaunchers);
    }
}
