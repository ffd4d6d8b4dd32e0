package unnamed;

import java.io.InputStream;

/**
 * Open a given stream.
 */
public interface StreamProvider {

    /**
     * Returns the stream read for the given source.
     */
    InputStream open(StreamSource source);
}
