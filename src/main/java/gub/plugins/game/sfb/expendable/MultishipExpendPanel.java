/*
 * Holds several ships' expendables editors in a tabbed pane, one tab per ship, keyed by the ship's
 * label. Two maps, expendables and expendComps, hold the attributes and the panel for each label,
 * and add, rename and remove keep them in step with the tab titles. Picking a tab tells the game
 * board which piece was chosen, unless notification is turned off. A hot key puts the board back
 * in front and may hide the expendables window.
 */
package gub.plugins.game.sfb.expendable;

import gub.GUBUI;
import gub.gp.GamePieceAttributes;
import gub.gpanel.MultiPiecePanel;
import gub.plugins.game.sfb.SFBGameBoard;
import gub.plugins.game.sfb.SFBPlugin;
import gub.plugins.game.sfb.gp.SFBShipGamePieceAttributes;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This panel is used to display/edit multiple Expendable stats sheets.
 *
 */
public class MultishipExpendPanel extends JPanel implements ActionListener, MultiPiecePanel, ChangeListener 
{
    /**
     * Action commands that actionPerformed sets apart from the close command.
     */
    private static String BUTTON1 = "button1";
    private static String BUTTON2 = "button2";

    SFBPlugin  plugin;
    JTabbedPane          tabs;
    /**
     * Both maps are keyed by ship label, the same string used as the tab title.
     */
    HashMap expendables   = new HashMap(); 
    HashMap expendComps  = new HashMap();
    JButton   button1 = new JButton("Load") ;
    JButton   button2 = new JButton("Save") ;
    boolean      editMode;
    /**
     * While set, stateChanged sends no piece-selected notice.
     */
    boolean disableNotification;


    public MultishipExpendPanel(SFBPlugin plugin, boolean ownShips)
    {
        super();
      
        this.plugin = plugin;
        
        tabs = new JTabbedPane();
        tabs.addChangeListener(this);     
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }
   
    /**
     * Binds Shift plus the GUI hot key mask with X, on key release, to ACTION_CLOSE while the
     * window has focus.
     */
    public void setupHotKey(String owner)
    {
        registerKeyboardAction(this, "ACTION_CLOSE",
                               KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.SHIFT_MASK + GUBUI.getHotKeyMask(),
                                                      true), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    /**
     * Counts tabs, so a piece appears once per tab added.
     */
    public int getNumOfPieces()
    {
        return tabs.getTabCount();
    }
   
    /**
     * Any attributes that are not SFB ship attributes are ignored.
     */
    public void addPiece(GamePieceAttributes attribs)
    {
        // check attribs
        if (!(attribs instanceof SFBShipGamePieceAttributes)) return;
        String shipName = attribs.getLabel();

        JComponent comp;

        comp = new GeneralExpendPanel(attribs, plugin);
         
        // The maps are filled before the tab is added, so the selection event from adding a first
        // tab already finds the ship in expendables.
        expendables.put(shipName, attribs);
        expendComps.put(shipName, comp);

        tabs.addTab(shipName, comp);            
    }
   
    /**
     * Selects the tab whose title matches the ship's label, adding a tab first if none matches.
     */
    public void selectPiece(GamePieceAttributes attribs)
    {
        // check attribs
        if (!(attribs instanceof SFBShipGamePieceAttributes)) return;
        String shipName = attribs.getLabel();

        int i = 0;

        // see if the ship exists
        for (i = 0; i < tabs.getTabCount(); ++i)
        {
            String tabName = tabs.getTitleAt(i);

            if (shipName.equals(tabName)) break;
        }
      
        // if it does not, add it
        if (i >= tabs.getTabCount())
        {
            // The new tab goes at the end, so i, which equals the old tab count, is its index;
            // with 2 tabs, i is 2 and the new tab sits at index 2.
            addPiece(attribs);
        }

        // now select it as the active tab      
        tabs.setSelectedIndex(i);
    }  
    
    /**
     *
     * @return true if a new panel had to be added 
     */
    public boolean updatePiece(GamePieceAttributes attribs)
    {
        // check attribs
        if (!(attribs instanceof SFBShipGamePieceAttributes)) return false;
        String shipName = attribs.getLabel();
        boolean added = false;
      
        if (shipName != null && attribs != null)
        {
            // Creates the panel when the label is new, then stores the given attributes under that
            // label and repaints the panel.
            GeneralExpendPanel comp = (GeneralExpendPanel)expendComps.get(shipName);
         
            if (comp == null)
            {
                addPiece(attribs);
                added = true;
            }
         
            // now update it
            comp = (GeneralExpendPanel)expendComps.get(shipName);
            expendables.put(shipName, attribs);
            comp.repaint();
         
            return added;
        }
      
        return false;
    }

    /**
     * Moves the map entries and the first matching tab title from the old label to the new one; it
     * does nothing when either label is null.
     */
    public void renamePiece(String fromShipName, String toShipName)
    {
        if (fromShipName != null && toShipName != null)
        {
            if (toShipName == null)
            {
                // remove it
                expendComps.remove(fromShipName);
                expendables.remove(fromShipName);
            }
            else
            {
                // rename it
                Object obj = expendComps.get(fromShipName);
         
                expendComps.remove(fromShipName);
                expendComps.put(toShipName, obj);    
                obj = expendables.get(fromShipName);
                expendables.remove(fromShipName);
                expendables.put(toShipName, obj);

                // Only the first tab with the old title is renamed.
                for (int i = 0; i < tabs.getTabCount(); ++i)
                {
                    String tabName = tabs.getTitleAt(i);

                    if (fromShipName.equals(tabName))
                    {
                        tabs.setTitleAt(i, toShipName);
                        break;
                    }
                }
            }
        }
    }
   
    /**
     * Removes the first tab titled with the ship's label, then both map entries, even if no tab
     * matched.
     */
    public void removePiece(GamePieceAttributes attribs)
    {
        // check attribs
        if (!(attribs instanceof SFBShipGamePieceAttributes)) return;
        String shipName = attribs.getLabel();

        int i = 0;
      
        // see if the ship exists
        for (i = 0; i < tabs.getTabCount(); ++i)
        {
            String tabName = tabs.getTitleAt(i);

            if (shipName.equals(tabName))
            {
                tabs.removeTabAt(i);                  
                break;
            }
        }        
      
        expendComps.remove(shipName);
        expendables.remove(shipName);
    }
     
    /**
     * a Hot Key requested the window be closed!
     */
    public void actionPerformed(ActionEvent e)
    {
        // Of the three checks, only a command equal to ACTION_CLOSE lets the body run.
        if (!e.getActionCommand().equals(BUTTON1) && !e.getActionCommand().equals(BUTTON2)
            && e.getActionCommand().equals("ACTION_CLOSE"))
        {
            plugin.getGameBoard().showBoard();   
            // Hides the expendables only when the board reports that auxiliary windows are to be
            // hidden.
            if (plugin.getGameBoard().hideAuxilaryWindows())
            {
                ((SFBGameBoard) plugin.getGameBoard()).hideMyExpendables();
            }
        }
    }
   
    public void stateChanged(ChangeEvent e)
    {
        // The bounds check skips the empty case, where the selected index is -1, and any index not
        // yet backed by a map entry.
        if (!disableNotification &&
            tabs.getSelectedIndex() < expendables.size() &&
            tabs.getSelectedIndex() >= 0)
        {
            // Looks up the ship by the selected tab's title and reports its ID to the game board.
            GamePieceAttributes attrib = (GamePieceAttributes)expendables.get(tabs.getTitleAt(tabs.getSelectedIndex()));
         
            plugin.getGameBoard().firePieceAuxilaryWindowSelected(attrib.getID());
        }
    }

    protected void addTab(String name, JComponent comp)
    {
        try
        {
            // The finally block clears the flag even if adding the tab throws, so later tab
            // changes still notify.
            disableNotification = true;
            tabs.addTab(name, comp);
        }
        finally
        {
            disableNotification = false;
        }
    }
}
