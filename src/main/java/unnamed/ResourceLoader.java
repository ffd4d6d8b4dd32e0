package unnamed;

import java.io.InputStream;

public final class ResourceLoader {

    /**
     * Tries this class's loader first, then the system loader. Returns null when neither finds the
     * path.
     */
    public final InputStream openResource(String path) {
        Preconditions.checkNotNull(path, "path");
        ClassLoader classLoader = ResourceLoader.class.getClassLoader();
        if (classLoader != null) {
            InputStream it = classLoader.getResourceAsStream(path);
            if (it != null) {
                return it;
            }
        }
        InputStream systemResourceAsStream = ClassLoader.getSystemResourceAsStream(path);
        return systemResourceAsStream;
    }
}
