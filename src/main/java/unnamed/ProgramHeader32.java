/*
 * Fills a 32-bit ELF program header from four 4-byte fields read at fixed offsets within the
 * idx-th table entry.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProgramHeader32 extends ElfStructures.ProgramHeader {

    /**
     * Reads the idx-th entry of a 32-bit ELF program header table, using the file's byte order.
     */
    public ProgramHeader32(ByteSource source, ElfStructures.Header metadata, long idx) throws IOException {

        // One 4-byte buffer is reused for every read, so its byte order applies to all four
        // fields.
        ByteBuffer scratch = ByteBuffer.allocate(4);
        scratch.order(metadata.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // start of the idx-th entry in the table
        long offset = metadata.programHeaderOffset + idx * metadata.programHeaderEntrySize;

        // With the table at offset 52, entries of 32 bytes and idx 2, the entry starts at 116, so
        // type is read at 116 and memory size at 136.
        this.type = source.readInt(scratch, offset);
        this.fileOffset = source.readInt(scratch, offset + 4);
        this.virtualAddress = source.readInt(scratch, offset + 8);
        // Bytes 12 to 19 (physical address, file size) are skipped; offset 20 holds the memory
        // size.
        this.memorySize = source.readInt(scratch, offset + 20);
    }
}
