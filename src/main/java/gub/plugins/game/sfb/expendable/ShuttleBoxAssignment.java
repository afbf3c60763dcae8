/*
 * One box of a ship's shuttle bay: the kind of shuttle in it, its mission, the drones of a
 * scatter pack load, and a fighter's rack and launcher expendables (null until first built).
 */
package gub.plugins.game.sfb.expendable;

import java.util.Vector;

public class ShuttleBoxAssignment
{
    String box;
    String kind;
    String mission;
    Vector load = new Vector();
    Vector droneRacks;
    Vector plasmaRacks;
    Vector plasma;

    public ShuttleBoxAssignment(String box, String kind, String mission)
    {
        this.box = box;
        this.kind = kind;
        this.mission = mission;
    }

    public String getBox() { return box; }

    public String getKind() { return kind; }

    public void setKind(String kind) { this.kind = kind; }

    public String getMission() { return mission; }

    public void setMission(String mission) { this.mission = mission; }

    public Vector getLoad() { return load; }

    public void setLoad(Vector load) { this.load = load; }

    public Vector getDroneRacks() { return droneRacks; }

    public void setDroneRacks(Vector droneRacks) { this.droneRacks = droneRacks; }

    public Vector getPlasmaRacks() { return plasmaRacks; }

    public void setPlasmaRacks(Vector plasmaRacks) { this.plasmaRacks = plasmaRacks; }

    public Vector getPlasma() { return plasma; }

    public void setPlasma(Vector plasma) { this.plasma = plasma; }
}
