/*
 * Resolves a named settings file for the update manager by passing the name and the context to
 * FileUtils.getFile.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the update manager keeps its own settings files, update.cfg among them.
 */
public final class UpdateConfigFiles {
    private UpdateConfigFiles() {
    }

    public static File getFile(Context context, String name) {
        return FileUtils.getFile(context, name);
    }
}
