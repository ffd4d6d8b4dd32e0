/* Stands in for ReLinker's 64-bit ELF program header (not served) under the name the code calls. */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader64 extends ElfStructures.ProgramHeader {
    public ProgramHeader64(ByteSource source, ElfStructures.Header header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = header.programHeaderOffset + index * header.programHeaderEntrySize;
        type = source.readWord(buffer, offset);
        fileOffset = source.readLong(buffer, offset + 8);
        virtualAddress = source.readLong(buffer, offset + 16);
        memorySize = source.readLong(buffer, offset + 40);
    }
}
