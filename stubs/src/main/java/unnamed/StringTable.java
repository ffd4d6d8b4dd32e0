/* Stands in for kotlin-reflect (not served) under the name the code calls: the string table of compiled metadata. */
package unnamed;

import java.io.IOException;

public interface StringTable {
    String getString(int index) throws IOException;
}
