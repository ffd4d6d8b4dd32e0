/* Stands in for ReLinker's 64-bit ELF section header (not served) under the name the code calls. */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionHeader64 extends ElfStructures.SectionHeader {
    public SectionHeader64(ByteSource source, ElfStructures.Header header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = header.sectionHeaderOffset + (long) index * header.sectionHeaderEntrySize;
        info = source.readWord(buffer, offset + 44);
    }
}
