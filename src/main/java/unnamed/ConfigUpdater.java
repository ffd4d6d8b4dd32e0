/*
 * Builds the broadcast action for a named settings file and opens that file's downloaded copy as a
 * stream. When no copy exists it returns null rather than an error.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The downloaded copies of the app's settings files, and the broadcast that a new copy arrived.
 */
public final class ConfigUpdater {
    private ConfigUpdater() {
    }

    public static String getUpdateAction(String name) {
        return ActionBuilder.build(name);
    }

    /** The downloaded copy of a settings file, or null when there is none. */
    public static InputStream openConfig(Context context, String name) {
        File file = FileUtils.getFile(context, name);
        try {
            // A file removed between the exists check and the open still yields null, through the
            // catch.
            return file.exists() ? new FileInputStream(file) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
