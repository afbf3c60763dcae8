/*
 * Builds the expendables editor for one ship, with spinners for ordnance and crew counts, check
 * boxes for used HET bonuses, and a table of shuttle bay boxes. Every control reads and writes the
 * single SFBShipGamePieceAttributes held in attribs. init lays out the panels, attaches listeners,
 * then calls initControls to load the current counts. Spinner changes go straight back to attribs
 * through SetAttribute or SetBreakDown, and table edits trigger a shuttle-box change notice. The
 * button column opens either a drone picker for scatter packs or a fighter load panel.
 */
package gub.plugins.game.sfb.expendable;

import gub.GUB;
import gub.Util;
import gub.gp.GamePieceAttributes;
import gub.gp.GamePieceInfo;
import gub.plugins.game.GamePlugin;
import gub.plugins.game.LibraryFileCache;
import gub.plugins.game.sfb.FighterDefinition;
import gub.plugins.game.sfb.FighterLoadPanel;
import gub.plugins.game.sfb.FighterSSD;
import gub.plugins.game.sfb.SFBPlugin;
import gub.plugins.game.sfb.gp.SFBShipGamePiece;
import gub.plugins.game.sfb.gp.SFBShipGamePieceAttributes;
import gub.plugins.game.sfb.gp.SFBShuttleGamePieceAttributes;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import pd.pfranz.ui.DynamicListCellEditor;
import pd.pfranz.ui.ListCellEditor;
import pd.pfranz.ui.table.ButtonEditor;
import pd.pfranz.ui.table.ButtonRenderer;

public class GeneralExpendPanel extends JPanel implements ActionListener, ListSelectionListener, TableModelListener, ButtonEditor.Action, ItemListener
{
    /**
     * Upper bounds for the matching spinners, each of which runs from 0 up to its cap in steps of
     * 1.
     */
    public static final int MAX_PROBES  	   = 10; 
    public static final int MAX_NSMS    	   = 10; 
    public static final int MAX_TBOMBS  	   = 20; 
    public static final int MAX_BREAKDOWN  	   = 6; 
    public static final int MAX_BPS     	   = 150; 
    public static final int MAX_CREWUNITS	   = 300; 
	
    /**
     * Ship whose values this panel shows; the constructor casts to it, so any other attributes
     * type fails there with ClassCastException.
     */
    SFBShipGamePieceAttributes attribs;  
   
    /**
     * One box per HET bonus the ship has; a checked box marks that bonus as used.
     */
    JCheckBox 	hetBonuses[];
    JSpinner   	probes;
    JSpinner   	breakDown;
    JSpinner   	crewUnits;
    JSpinner   	deckCrewUnits;
    JSpinner   	replacementCrewUnits;
    JSpinner   	tbombs;
    JSpinner   	fakeTbombs;
    JSpinner   	nsms;
    JSpinner   	boardingParties;
    JSpinner   	commandos;
    JSpinner   	heavyWeaponsSquads;
    /**
     * Shuttle bay table backed by a ShuttleBoxAssignmentTableModel, which actionPerformed casts
     * back to get the selected box.
     */
    JTable      shuttles;
   
    SFBPlugin   plugin;
   
    /**
     * Builds the whole panel at once, so attribs and plugin must be ready before the constructor
     * is called.
     */
    public GeneralExpendPanel(GamePieceAttributes attribs, SFBPlugin plugin)
    {
        super();
        this.attribs = (SFBShipGamePieceAttributes) attribs;
        this.plugin  = plugin;
        init();
    }

    protected void init()
    {
        JPanel upperPanel = new JPanel();
        JPanel bombPanel  = new JPanel(new GridLayout(3,1));
        JPanel hetPanel   = new JPanel(new GridLayout(3,1));
        JPanel crewPanel  = new JPanel(new GridLayout(3,2));        

        JPanel wrapperPanel = new JPanel(new BorderLayout());
        JPanel upperShrinkPanel = new JPanel(new BorderLayout());
        JPanel shrinkPanel = new JPanel(new BorderLayout());                

        JLabel lbl;

        ShuttleBoxAssignmentTableModel shuttleModel;
      
        JPanel panel;

        panel = new JPanel();
      
        // The model wraps the ship's own shuttle box assignments, so edits in the table act on
        // those objects.
        shuttleModel = new ShuttleBoxAssignmentTableModel(attribs.getShuttleBoxAssignments(), plugin.getGameController());
      
        bombPanel.setBorder(LineBorder.createBlackLineBorder());
        hetPanel.setBorder(LineBorder.createBlackLineBorder());
        crewPanel.setBorder(LineBorder.createBlackLineBorder());

        upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.X_AXIS));

        // Placing hetPanel in the NORTH slot keeps it at its preferred height rather than
        // stretching to the height of the other grids.
        shrinkPanel.add(hetPanel, BorderLayout.NORTH);
        upperPanel.add(bombPanel);
        upperPanel.add(crewPanel);
        upperPanel.add(shrinkPanel);    	

        upperShrinkPanel.add(upperPanel, BorderLayout.WEST);  
        
        setLayout(new BorderLayout());
        
        add(upperShrinkPanel, BorderLayout.NORTH);
      
        shuttles = new JTable(shuttleModel);
        shuttles.setToolTipText("Shuttles/Fighters in shuttle bay");
        add(new JScrollPane(shuttles), BorderLayout.CENTER);
      
        // Column 2 takes a fixed mission list; the trailing empty string lets the user clear the
        // mission.
        TableColumn col = shuttles.getTableHeader().getColumnModel().getColumn(2);
        String[] missions = { "Manned" , "Scatter Pack" , "Suicide Shuttle", "Wild Weasel", "" };
        col.setCellEditor(new ListCellEditor(missions));
      
        // Column 1 offers the fighter types of this ship's game piece, built once by
        // ShuttleTypeList.
        col = shuttles.getTableHeader().getColumnModel().getColumn(1);
        col.setCellEditor(new DynamicListCellEditor(new ShuttleTypeList(attribs, shuttleModel)));

        // Column 3 is a button cell; a click reaches execute and opens the load-out dialog for the
        // selected row.
        col = shuttles.getTableHeader().getColumnModel().getColumn(3);
        col.setCellEditor(new ButtonEditor(this));
        col.setCellRenderer(new ButtonRenderer());
        shuttles.getSelectionModel().addListSelectionListener(this);
        shuttles.getModel().addTableModelListener(this);

        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        wrapperPanel.add(panel, BorderLayout.WEST);

        lbl = new JLabel("Used HET Bonus : ");
        panel.add(lbl);      
      
        // Adds one check box per HET bonus to the row after the "Used HET Bonus" label.
        createHetBonuses(panel);      
    	
        tbombs  				= createSpinner(bombPanel, "TBombs", 
                                                MAX_TBOMBS, null);
        fakeTbombs  				= createSpinner(bombPanel, "Fake TBombs", 
                                                        MAX_TBOMBS, null);
        nsms    				= createSpinner(bombPanel,  "NSMs", 
                                                MAX_NSMS, null);
        // crewPanel is a 3 by 2 grid filled row by row, so the add order below puts Crew Units,
        // Deck Crews and Replacement Crews in the left column and Commandos, Heavy Weapons Squads
        // and BPs on the right.
        crewUnits                               = createSpinner(crewPanel,  "Crew Units", 
                                                                MAX_CREWUNITS, null);
        commandos                               = createSpinner(crewPanel,  "Commandos", 
                                                                MAX_BPS, null);
        deckCrewUnits                           = createSpinner(crewPanel,  "Deck Crews", 
                                                                MAX_CREWUNITS, null);
        heavyWeaponsSquads                      = createSpinner(crewPanel,  "Heavy Weapons Squads", 
                                                                MAX_BPS, null);
        replacementCrewUnits                    = createSpinner(crewPanel,  "Replacement Crews", 
                                                                MAX_CREWUNITS, null);
	boardingParties                         = createSpinner(crewPanel,  "BPs", MAX_BPS,
                                                                " Expl: " + attribs.getAttribute("explosion_strength"));
        // hetPanel has three rows filled in add order: Probes, then Breakdown, then the HET bonus
        // row added just below.
        probes 					= createSpinner(hetPanel, "Probes", MAX_PROBES, null);
        // The post label shows the cap, so the row reads as the value out of MAX_BREAKDOWN.
        breakDown 				= createSpinner(hetPanel, "Breakdown", MAX_BREAKDOWN, " - " + MAX_BREAKDOWN);
      
        // Must follow the two spinners above so the bonus row lands in the third grid row.
        hetPanel.add(wrapperPanel);
      		
        // Each listener writes the spinner's int value to the named attribute; breakdown goes
        // through its own setter instead.
        tbombs.addChangeListener(new SetAttribute("num_of_tbombs"));
        probes.addChangeListener(new SetAttribute("num_of_probes"));
        nsms.addChangeListener(new SetAttribute("num_of_nsms"));
        breakDown.addChangeListener(new SetBreakDown());        		
        fakeTbombs.addChangeListener(new SetAttribute("num_of_fake_tbombs"));
        boardingParties.addChangeListener(new SetAttribute("boarding_parties"));
        commandos.addChangeListener(new SetAttribute("commandos"));
        heavyWeaponsSquads.addChangeListener(new SetAttribute("heavy_weapons_squads"));
        crewUnits.addChangeListener(new SetAttribute("crew_units"));
        replacementCrewUnits.addChangeListener(new SetAttribute("replacement_crew_units"));
        deckCrewUnits.addChangeListener(new SetAttribute("deck_crews"));

        // The listeners are attached first, so any spinner that initControls moves away from 0
        // also writes the same value back into attribs.
        initControls(); 
      
        // Sizes the scroll viewport to the table's full preferred size at build time.
        shuttles.setPreferredScrollableViewportSize(shuttles.getPreferredSize());
    }

    public void valueChanged(ListSelectionEvent e)
    {
    }
    
    /**
     * Fires a shuttle-box change on attribs for every table model event, whatever its type.
     */
    public void tableChanged(TableModelEvent e)
    {
        if (e.getType() == TableModelEvent.UPDATE)
        {
            valueChanged(null);
        }
        attribs.fireShuttleBoxAssignmentChange();
    }

    /**
     * Button column callback; actionPerformed does not use its event, so passing null is enough.
     */
    public void execute()
    {
        actionPerformed(null);
    }
    
    // Opens the load-out dialog for the selected shuttle box
    public void actionPerformed(ActionEvent e)
    {
        // With no row selected the method returns at once and nothing opens.
        int	row = shuttles.getSelectedRow();
   
        if (row < 0) return;
        int status = attribs.getTurnStatus();
        // Changes are allowed only when the ship's turn status is 1 or 4; this flag goes to the
        // drone dialog.
        boolean canChange = status == 1 || status == 4;
        // if changable, can we transfer drone storage points ?
        boolean canXfer = true;
        // Row index is taken as a model index directly.
        ShuttleBoxAssignment shuttleBox = ((ShuttleBoxAssignmentTableModel)shuttles.getModel()).getShuttleBox(row);
      	
        // Scatter packs get a drone picker; any other mission gets the fighter load panel for the
        // box's shuttle kind.
        if ("Scatter Pack".equals(shuttleBox.getMission()))
        {
            // The dialog starts from the box's current load and, with canXfer set, from the ship's
            // drone storage.
            SelectDronesDlg dlg = new SelectDronesDlg(Util.getFirstFrame(this), "Scatter Pack Loadout", 	
                                                      shuttleBox.getLoad(),  "AlphaDrones", 6.0f, canChange,	
                                                      canXfer ? attribs.getDroneStorage() : null , 
                                                      (SFBPlugin) attribs.getGameController().getGamePlugin());
        
            Vector drones = dlg.getDroneLoadout();
        
            // A null loadout leaves both the box and the ship's drone storage unchanged.
            if (drones != null)
            {
                shuttleBox.setLoad(drones);
                // Storage is written back and a change fired only together with a new load, so
                // load and storage stay in step.
                if (canXfer)
                {
                    attribs.setDroneStorage(dlg.getDroneStorage());
                    attribs.fireDroneStorageChange();
                }
            }         	
        }
        else
        {
            SFBShipGamePiece gp = (SFBShipGamePiece) attribs.getGamePiece();
        
            // find piece for shipType
            GamePieceInfo info = gp.findShuttlePiece(shuttleBox.getKind());
         	
            // An unknown shuttle kind only prints a console message; no dialog opens.
            if (info == null)
            {
                System.out.println("shuttleBox: " +
                                   shuttleBox.getKind() + " info == null"); 
            }
            else
            {
                // Library pieces load their fighter definition from the game library cache; other
                // pieces build it from the decode string and the plugin directory.
                if (info.isLibraryPiece())
                {
                    SFBPlugin.LibraryGamePiece lib = (SFBPlugin.LibraryGamePiece) info;
                    LibraryFileCache cache = 
			GUB.getGameLibraryCache(attribs.getPluginId());
                    FighterDefinition	fighterDef = null;

                    // An IOException is printed and no dialog opens, so the box keeps no empty racks.
                    try { 
			fighterDef = new FighterDefinition(cache.get(lib.getShipDefFile())); 
			fighterDef.setFilename(lib.getShipDefFile()); 
			fighterDef.setPluginId(attribs.getPluginId()); } 
                    catch (IOException ex) { ex.printStackTrace(); return; }
                              
                    System.out.println("shuttleBox: " +
                                       shuttleBox.getKind() + " lib.defFile = " + lib.getShipDefFile());              	
        	
                    FighterSSD ssd = null;
        	
                    if (fighterDef != null)
                    {
                        ssd = fighterDef.getSSD();
        	        
                        if (fighterDef.getEncodedImage() != null)
                        {
                            ssd.setImageFileDefinition(fighterDef.getImageFileDefinition(true));
                        }
                    }
           	
                    // Rack and launcher expendables are built from the SSD only when the box has
                    // none yet, so a later opening reuses the stored vectors.
                    Vector dRacks = shuttleBox.getDroneRacks();
        
                    if (dRacks == null)
                    {
                        dRacks = FighterSSD.createDroneRackExpendables(ssd);
                        shuttleBox.setDroneRacks(dRacks);
                    }
        
                    Vector pRacks = shuttleBox.getPlasmaRacks();
        
                    if (pRacks == null)
                    {
                        pRacks = FighterSSD.createPlasmaRackExpendables(ssd);
                        shuttleBox.setPlasmaRacks(pRacks);
                    }

                    Vector pLaunchers = shuttleBox.getPlasma();
        
                    if (pLaunchers == null)
                    {
                        pLaunchers = FighterSSD.createPlasmaLauncherExpendables(ssd);
                        shuttleBox.setPlasma(pLaunchers);
                    }
        	        
                    // The panel gets the same vectors stored on the shuttle box; the dialog blocks
                    // until closed.
                    FighterLoadPanel panel = new FighterLoadPanel((SFBPlugin) gp.getGamePlugin(), GUB.getLibraryDir(attribs.getPluginId()),
                                                                  true, ssd, dRacks, pRacks, pLaunchers);
                    JOptionPane.showMessageDialog(null, panel, "Load Fighter", JOptionPane.PLAIN_MESSAGE);        
                }
                else
                {
                    // Same steps as the library branch, except that here the definition is read
                    // from a file and the library flags passed are false.
                    GamePlugin.GamePieceDefinition def = (GamePlugin.GamePieceDefinition) info;
                    FighterDefinition fighterDef = new FighterDefinition(SFBShuttleGamePieceAttributes.
                                                                         getFighterDefFilename(def.getDecodeString()),
                                                                         attribs.getPluginDir(),
                                                                         true);
                              
                    System.out.println("shuttleBox: " +
                                       shuttleBox.getKind() + " defName = " + def.getPieceName());
                    FighterSSD ssd = fighterDef.getSSD();
                    // An unreadable definition file has no SSD: no dialog opens.
                    if (ssd == null) return;
                    if (fighterDef.getEncodedImage() != null)
                    {
                        ssd.setImageFileDefinition(fighterDef.getImageFileDefinition(false));
                    }
        			
                    Vector dRacks = shuttleBox.getDroneRacks();
        
                    if (dRacks == null)
                    {
                        dRacks = FighterSSD.createDroneRackExpendables(ssd);
                        shuttleBox.setDroneRacks(dRacks);
                    }
        
                    Vector pRacks = shuttleBox.getPlasmaRacks();
        
                    if (pRacks == null)
                    {
                        pRacks = FighterSSD.createPlasmaRackExpendables(ssd);
                        shuttleBox.setPlasmaRacks(pRacks);
                    }

                    Vector pLaunchers = shuttleBox.getPlasma();
        
                    if (pLaunchers == null)
                    {
                        pLaunchers = FighterSSD.createPlasmaLauncherExpendables(ssd);
                        shuttleBox.setPlasma(pLaunchers);
                    }
        

                    FighterLoadPanel panel = new FighterLoadPanel((SFBPlugin) gp.getGamePlugin(), gp.getGamePlugin().getPluginDir(),
                                                                  false, ssd, dRacks, pRacks, pLaunchers);
                    JOptionPane.showMessageDialog(null, panel, "Load Fighter", JOptionPane.PLAIN_MESSAGE);        
                }
            }
        }      		
    }
    
    /**
     * Writes one named attribute from a control's event; the name is fixed when the listener is
     * made.
     */
    class SetAttribute implements ChangeListener
    {
        String attr;
        public SetAttribute(String attr)
        {
            this.attr = attr;
        }

        /**
         * For combo boxes it reacts only to selection, not deselection, and stores the selected
         * index.
         */
        public void itemStateChanged(ItemEvent e)
        {
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                attribs.setAttribute(attr, ((JComboBox)e.getSource()).getSelectedIndex());
            }
        }

        /**
         * Reads the spinner's value as a Number and stores its int value.
         */
        public void stateChanged(ChangeEvent e)
        {
            attribs.setAttribute(attr, ((Number)((JSpinner)e.getSource()).getValue()).intValue());
        }
    }

    /**
     * Breakdown uses setBreakdown rather than a named attribute.
     */
    class SetBreakDown implements ChangeListener
    {
        public void stateChanged(ChangeEvent e)
        {
            attribs.setBreakdown(((Number)((JSpinner)e.getSource()).getValue()).intValue());
        }
    }

    /**
     * Copies the ship's current counts into the spinners; it must run after every spinner exists.
     */
    protected void initControls()
    {
        probes.setValue(attribs.getNumOfProbes());
        tbombs.setValue(attribs.getNumOfTBombs());
        fakeTbombs.setValue(attribs.getNumOfFakeTBombs());
        nsms.setValue(attribs.getNumOfNSMs());
        crewUnits.setValue(attribs.getCrewUnits());
        deckCrewUnits.setValue(attribs.getDeckCrews());
        replacementCrewUnits.setValue(attribs.getReplacementCrewUnits());
        boardingParties.setValue(attribs.getBoardParties());
        commandos.setValue(attribs.getCommandos());
        heavyWeaponsSquads.setValue(attribs.getHeavyWeaponsSquads());
        breakDown.setValue(attribs.getBreakdown());
    }

    /**
     * Adds one labelled spinner row to the given panel and returns the spinner so the caller can
     * attach a listener.
     */
    protected JSpinner createSpinner(JPanel upperPanel, String preLabel, int maxNum, String postLabel)
    {
        JPanel wrapperPanel = new JPanel(new BorderLayout());      
        JPanel panel = new JPanel();
        // Each spinner starts at 0 and allows 0 to maxNum inclusive in steps of 1.
        SpinnerModel model = new SpinnerNumberModel(0,0,maxNum,1);
        JSpinner spinner;      
        JLabel lbl = null;
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        // Wrapping in the WEST slot keeps the row at its preferred width and left-aligned inside
        // grid cells.
        wrapperPanel.add(panel, BorderLayout.WEST);
        upperPanel.add(wrapperPanel);
   
        if (preLabel != null)
        {
            lbl = new JLabel(preLabel + " : ", SwingConstants.RIGHT);
            panel.add(lbl);
        }
   
        spinner  = new JSpinner(model);
        spinner.setToolTipText(preLabel);
        panel.add(spinner);
        
        if (postLabel != null)
        {
            panel.add(new JLabel(postLabel, SwingConstants.LEFT));
        }
   
        // Ties the label to the spinner only when a pre-label was made.
        if (lbl != null)
        {
            lbl.setLabelFor(spinner);
        }
   
        return spinner;
    }   

    protected void createHetBonuses(JPanel panel)
    {
        hetBonuses = new JCheckBox[attribs.getNumOfHetBonuses()];
        for (int i = 0; i < attribs.getNumOfHetBonuses(); ++i)
        {
            // Box i starts checked when i is at or past the bonuses left; with 3 bonuses and 1
            // left, box 0 is clear and boxes 1 and 2 are checked.
            hetBonuses[i] = new JCheckBox((String) null, i >= attribs.getNumOfHetBonusesLeft());
            hetBonuses[i].addItemListener(this);
            hetBonuses[i].setToolTipText("HET Bonus #" + (i+1));
            panel.add(hetBonuses[i]);
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Checking or unchecking a box recounts the bonuses left.
        if (e.getStateChange() == ItemEvent.SELECTED || e.getStateChange() == ItemEvent.DESELECTED)
        {
            int numOfBonuses = 0;
      
            for (int i = 0; i < hetBonuses.length; ++i)
            {
                // Bonuses left equals the number of clear boxes; checking box 0 in the 3-bonus
                // example leaves 0 clear, so 0 are left.
                if (!hetBonuses[i].getModel().isSelected()) ++numOfBonuses;
            }
      
            attribs.setNumOfHetBonusesLeft(numOfBonuses);        
        }
    }
   
    /**
     * Supplies the shuttle type choices for column 1: the piece's fighter types plus a trailing
     * empty choice.
     */
    static class ShuttleTypeList implements DynamicListCellEditor.ListChooser
    {
        ShuttleBoxAssignmentTableModel model;
        String[]shuttleList;
      
        public ShuttleTypeList(GamePieceAttributes attrs, ShuttleBoxAssignmentTableModel model)
        {
            this.model = model;
         
            init(attrs);
        }
      
        protected void init(GamePieceAttributes attrs)
        {
            SFBShipGamePiece pc = (SFBShipGamePiece) attrs.getGamePiece();
            List list = pc.getFighterTypes();
            // One slot more than the list so the last entry can hold the empty choice.
            shuttleList = new String[list.size()+1];
	 
            // toArray into a longer array puts null after the last element, so the empty string
            // must be assigned after it; the list elements must be Strings.
            list.toArray(shuttleList);            
            shuttleList[list.size()] = "";
        }
      
        /**
         * Every row gets the same array, built once when the editor is made.
         */
        public Object[] getList(int row, int col)
        {
            return shuttleList;
        }      
    }
}
