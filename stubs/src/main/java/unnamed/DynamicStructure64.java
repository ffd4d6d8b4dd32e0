/* Stands in for ReLinker's 64-bit ELF dynamic entry (not served) under the name the code calls. */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DynamicStructure64 extends ElfStructures.DynamicStructure {
    public DynamicStructure64(ByteSource source, ElfStructures.Header header, long baseOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = baseOffset + index * 16L;
        tag = source.readLong(buffer, offset);
        value = source.readLong(buffer, offset + 8);
    }
}
