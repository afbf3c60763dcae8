/*
 * Stand-in for the host program's UI settings: the modifier mask of its hot keys.
 */
package gub;

import java.awt.Toolkit;

public class GUBUI
{
    public static int getHotKeyMask()
    {
        return Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
    }
}
