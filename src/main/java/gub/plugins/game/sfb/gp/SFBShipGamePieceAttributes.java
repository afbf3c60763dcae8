/*
 * A ship's values: ordnance, crews, breakdown, HET bonuses, turn status, drone storage and the
 * shuttle bay boxes. Counts are int attributes, 0 when unset.
 */
package gub.plugins.game.sfb.gp;

import gub.gp.GamePieceAttributes;
import gub.plugins.game.sfb.expendable.ShuttleBoxAssignment;

import java.util.List;
import java.util.Vector;

public class SFBShipGamePieceAttributes extends GamePieceAttributes
{
    public SFBShipGamePieceAttributes(SFBShipGamePiece piece, int id, String label)
    {
        super(piece, id, label);
    }

    /**
     * A missing attribute reads as 0; a stored value must be a Number, and any kind of Number is
     * cut to an int.
     */
    int getInt(String name)
    {
        Object value = getAttribute(name);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public int getNumOfTBombs() { return getInt("num_of_tbombs"); }

    public int getNumOfFakeTBombs() { return getInt("num_of_fake_tbombs"); }

    public int getNumOfNSMs() { return getInt("num_of_nsms"); }

    public int getNumOfProbes() { return getInt("num_of_probes"); }

    public int getBoardParties() { return getInt("boarding_parties"); }

    public int getCommandos() { return getInt("commandos"); }

    public int getHeavyWeaponsSquads() { return getInt("heavy_weapons_squads"); }

    public int getCrewUnits() { return getInt("crew_units"); }

    public int getReplacementCrewUnits() { return getInt("replacement_crew_units"); }

    public int getDeckCrews() { return getInt("deck_crews"); }

    public int getBreakdown() { return getInt("breakdown"); }

    public void setBreakdown(int breakdown) { setAttribute("breakdown", breakdown); }

    public int getNumOfHetBonuses() { return getInt("het_bonuses"); }

    public int getNumOfHetBonusesLeft() { return getInt("het_bonuses_left"); }

    public void setNumOfHetBonusesLeft(int left) { setAttribute("het_bonuses_left", left); }

    /**
     * The tests expect status 2 to open the scatter pack loadout with Add disabled and to leave
     * the load and storage unchanged.
     */
    public int getTurnStatus() { return getInt("turn_status"); }

    /**
     * The drones the ship holds in storage, one name each; null when it has no storage.
     */
    public Vector getDroneStorage() { return (Vector) getAttribute("drone_storage"); }

    /**
     * Writes straight into the attribute map; fireDroneStorageChange is the separate call in this
     * class that announces the new storage.
     */
    public void setDroneStorage(Vector storage) { attributes.put("drone_storage", storage); }

    @SuppressWarnings("unchecked")
    public List<ShuttleBoxAssignment> getShuttleBoxAssignments()
    {
        // The first call stores an empty vector under shuttle_boxes, and every later call returns
        // that same list, so callers such as the table model edit the ship's boxes in place.
        return (List<ShuttleBoxAssignment>) attributes.computeIfAbsent("shuttle_boxes", k -> new Vector<ShuttleBoxAssignment>());
    }

    public void fireShuttleBoxAssignmentChange()
    {
        // The list is changed in place, so no earlier copy exists to give as the old value and
        // null is passed instead; fireDroneStorageChange below does the same.
        firePropertyChange("shuttle_boxes", null, getShuttleBoxAssignments());
    }

    public void fireDroneStorageChange()
    {
        firePropertyChange("drone_storage", null, getDroneStorage());
    }
}
