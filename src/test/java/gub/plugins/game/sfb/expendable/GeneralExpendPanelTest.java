/*
 * Checks the general expendables panel of each ship. Every count spinner must show the ship's
 * attribute of the same name, a changed spinner must be written to that attribute at once and
 * still be shown after the ship leaves and rejoins the board, and the HET check boxes must set the
 * bonuses left.
 */
package gub.plugins.game.sfb.expendable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gub.plugins.game.sfb.gp.SFBShipGamePieceAttributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GeneralExpendPanelTest
{
    Ui ui;

    @Before public void start() throws Exception { ui = Ui.start(); }

    @After public void close() throws Exception { Ui.closeAll(); }

    /**
     * Pairs each attribute name with the spinner the panel shows it in, so the tests can compare
     * both sides by name.
     */
    static Map<String, JSpinner> spinners(GeneralExpendPanel p)
    {
        Map<String, JSpinner> m = new LinkedHashMap<String, JSpinner>();
        m.put("num_of_tbombs", p.tbombs);
        m.put("num_of_fake_tbombs", p.fakeTbombs);
        m.put("num_of_nsms", p.nsms);
        m.put("crew_units", p.crewUnits);
        m.put("commandos", p.commandos);
        m.put("deck_crews", p.deckCrewUnits);
        m.put("heavy_weapons_squads", p.heavyWeaponsSquads);
        m.put("replacement_crew_units", p.replacementCrewUnits);
        m.put("boarding_parties", p.boardingParties);
        m.put("num_of_probes", p.probes);
        m.put("breakdown", p.breakDown);
        return m;
    }

    @Test public void spinnersShowEachShipsOwnValues()
    {
        for (int i = 0; i < 2; ++i)
        {
            SFBShipGamePieceAttributes ship = ui.ship(i);
            GeneralExpendPanel p = ui.panel(i);
            spinners(p).forEach((name, spinner) -> assertEquals(name, ship.getAttribute(name), spinner.getValue()));
            String expl = " Expl: " + ship.getAttribute("explosion_strength");
            assertEquals(1, Ui.find(p, JLabel.class, l -> expl.equals(l.getText())).size());
            // Each panel must carry exactly one explosion strength label and one " - 6" label.
            assertEquals(1, Ui.find(p, JLabel.class, l -> " - 6".equals(l.getText())).size());
        }
        // Lexington starts with 2 tbombs and Kestrel with 1, so the two panels are shown to hold
        // different values.
        assertEquals(2, ui.panel(0).tbombs.getValue());
        assertEquals(1, ui.panel(1).tbombs.getValue());
    }

    @Test public void changedSpinnersAreStoredAndShownOnReopening() throws Exception
    {
        SFBShipGamePieceAttributes ship = ui.ship(1);
        // Every spinner goes up by one, and the loop after it expects each attribute to hold the
        // new value straight away.
        Ui.edt(() -> spinners(ui.panel(1)).values().forEach(s -> s.setValue((Integer) s.getValue() + 1)));
        Map<String, Object> changed = new LinkedHashMap<String, Object>();
        spinners(ui.panel(1)).forEach((name, s) -> { assertEquals(name, s.getValue(), ship.getAttribute(name)); changed.put(name, s.getValue()); });
        // After the ship leaves and rejoins the board, its panel must still show the values
        // recorded before.
        Ui.edt(() -> { ui.plugin.getGameBoard().removePiece(ship); ui.plugin.getGameBoard().addPiece(ship); });
        spinners(ui.panel(1)).forEach((name, s) -> assertEquals(name, changed.get(name), s.getValue()));
    }

    @Test public void hetBoxesShowAndStoreTheBonusesLeft() throws Exception
    {
        // Lexington has three boxes, the first clear and the other two ticked; the bonuses left
        // equal the clear boxes, so ticking the first leaves 0 and then clearing the second gives
        // 1.
        JCheckBox[] boxes = ui.panel(0).hetBonuses;
        assertEquals(3, boxes.length);
        assertFalse(boxes[0].isSelected());
        assertTrue(boxes[1].isSelected() && boxes[2].isSelected());
        Ui.edt(() -> boxes[0].setSelected(true));
        assertEquals(0, ui.ship(0).getNumOfHetBonusesLeft());
        Ui.edt(() -> boxes[1].setSelected(false));
        assertEquals(1, ui.ship(0).getNumOfHetBonusesLeft());

        // Kestrel's two boxes both start clear, and ticking one leaves 1.
        JCheckBox[] kestrel = ui.panel(1).hetBonuses;
        assertFalse(kestrel[0].isSelected() || kestrel[1].isSelected());
        Ui.edt(() -> kestrel[1].setSelected(true));
        assertEquals(1, ui.ship(1).getNumOfHetBonusesLeft());
    }
}
