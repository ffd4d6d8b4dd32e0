/*
 * Base for parsers that read from a SourceReader, with subclasses able to turn indexes into
 * strings through the StringTable given at construction.
 */
package unnamed;

import java.io.IOException;

public abstract class NameResolver {

    private final StringTable stringTable;

    public NameResolver(StringTable stringTable) {
        this.stringTable = stringTable;
    }

    protected String lookupString(int index) throws IOException {
        return stringTable.getString(index);
    }

    public abstract String parse(SourceReader is, ExtensionSet extensionRegistry) throws Exception;
}
