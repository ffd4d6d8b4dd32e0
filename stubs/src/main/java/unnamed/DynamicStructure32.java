/* Stands in for ReLinker's 32-bit ELF dynamic entry (not served) under the name the code calls. */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DynamicStructure32 extends ElfStructures.DynamicStructure {
    public DynamicStructure32(ByteSource source, ElfStructures.Header header, long baseOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = baseOffset + index * 8L;
        tag = source.readWord(buffer, offset);
        value = source.readWord(buffer, offset + 4);
    }
}
