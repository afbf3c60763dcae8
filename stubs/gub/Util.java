/*
 * Stand-in for the host program's utilities: the frame that holds a component.
 */
package gub;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.SwingUtilities;

public class Util
{
    public static Frame getFirstFrame(Component comp)
    {
        return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, comp);
    }
}
