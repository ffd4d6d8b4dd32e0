/*
 * Opens a classpath resource through this class's loader and falls back to the system class
 * loader; returns null if neither finds the path.
 */
package unnamed;

import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceLoader {

    public final InputStream openResource(String path) {
        Intrinsics.checkNotNull(path, "path");
        ClassLoader classLoader = ResourceLoader.class.getClassLoader();
        if (classLoader != null) {
            InputStream it = classLoader.getResourceAsStream(path);
            if (it != null) {
                return it;
            }
        }
        return ClassLoader.getSystemResourceAsStream(path);
    }
}
