/*
 * Reads a named settings file's whole text, locating it through UpdateConfigFiles and passing any
 * IOException on to the caller.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class ConfigReader {
    private ConfigReader() {
    }

    /** The text of a saved settings file. */
    public static String read(Context context, String name) throws IOException {
        return FileUtils.readText(UpdateConfigFiles.getFile(context, name));
    }
}
