/*
 * Stand-in for the host program's piece attributes: a piece's ID, label and named values, whose
 * changes reach the listeners (the board among them).
 */
package gub.gp;

import gub.GameController;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GamePieceAttributes
{
    GamePiece piece;
    int id;
    String label;
    protected Map<String, Object> attributes = new HashMap<String, Object>();
    PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public GamePieceAttributes(GamePiece piece, int id, String label)
    {
        this.piece = piece;
        this.id = id;
        this.label = label;
    }

    public Object getAttribute(String name)
    {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value)
    {
        firePropertyChange(name, attributes.put(name, value), value);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue)
    {
        listeners.firePropertyChange(name, oldValue, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        listeners.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        listeners.removePropertyChangeListener(l);
    }

    public int getID()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public GamePiece getGamePiece()
    {
        return piece;
    }

    public String getPluginId()
    {
        return piece.getGamePlugin().getPluginId();
    }

    public File getPluginDir()
    {
        return piece.getGamePlugin().getPluginDir();
    }

    public GameController getGameController()
    {
        return piece.getGamePlugin().getGameController();
    }

    public String toString()
    {
        return label;
    }
}
