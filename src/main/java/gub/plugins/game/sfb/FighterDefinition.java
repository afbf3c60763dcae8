/*
 * A fighter definition in text form, one "key=value" a line: name, one droneRack, plasmaRack or
 * plasmaLauncher line per rack with its capacity, and an optional base64 encoded image.
 */
package gub.plugins.game.sfb;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import javax.swing.ImageIcon;

public class FighterDefinition
{
    String filename;
    String pluginId;
    String encodedImage;
    FighterSSD ssd = new FighterSSD();

    public FighterDefinition(String content)
    {
        parse(content);
    }

    /**
     * Reads the definition from the plug-in folder; an unreadable file prints its stack trace and
     * leaves the definition without an SSD.
     */
    public FighterDefinition(String filename, File pluginDir, boolean loadImage)
    {
        this.filename = filename;
        try { parse(Files.readString(new File(pluginDir, filename).toPath())); }
        catch (IOException ex) { ex.printStackTrace(); ssd = null; }
        if (!loadImage) encodedImage = null;
    }

    void parse(String content)
    {
        for (String line : content.split("\\R"))
        {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.equals("name")) ssd.name = value;
            else if (key.equals("image")) encodedImage = value;
            else if (key.equals("droneRack")) ssd.droneRacks.add(Integer.valueOf(value));
            else if (key.equals("plasmaRack")) ssd.plasmaRacks.add(Integer.valueOf(value));
            else if (key.equals("plasmaLauncher")) ssd.plasmaLaunchers.add(Integer.valueOf(value));
        }
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public void setPluginId(String pluginId)
    {
        this.pluginId = pluginId;
    }

    public FighterSSD getSSD()
    {
        return ssd;
    }

    public String getEncodedImage()
    {
        return encodedImage;
    }

    /**
     * The decoded image, described by where its definition came from.
     */
    public ImageIcon getImageFileDefinition(boolean library)
    {
        return new ImageIcon(Base64.getDecoder().decode(encodedImage), (library ? "library:" : "plugin:") + filename);
    }
}
