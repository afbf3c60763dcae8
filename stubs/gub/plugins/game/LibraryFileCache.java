/*
 * Stand-in for the host program's game library cache: reads a library file's text from the
 * library folder once and keeps it.
 */
package gub.plugins.game;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class LibraryFileCache
{
    File dir;
    Map<String, String> files = new HashMap<String, String>();

    public LibraryFileCache(File dir)
    {
        this.dir = dir;
    }

    public String get(String file) throws IOException
    {
        String text = files.get(file);
        if (text == null)
        {
            text = Files.readString(new File(dir, file).toPath());
            files.put(file, text);
        }
        return text;
    }
}
