/*
 * Reads the fixed fields of a 32-bit ELF file header through a ByteSource, in the byte order the
 * caller chooses. It keeps the table offsets, the entry sizes and the program header count in the
 * inherited Header fields. The section, program and dynamic accessors then build 32-bit structures
 * that read through the same source together with this header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends ElfStructures.Header
{
	/**
	 * Shared with every structure the accessors build, so they all read from the same source.
	 */
	private final ByteSource reader;

	/**
	 * When bigEndian is true, the file is read as big-endian. Fields are read at fixed ELF32 header
	 * offsets, so a 64-bit file would be misread.
	 */
	public Elf32Header(final boolean bigEndian, final ByteSource reader) throws IOException
	{
		this.bigEndian = bigEndian;
		this.reader = reader;

		// Four bytes are enough because the widest field read here is a 32-bit word.
		int bytes = 4;
		ByteBuffer bs = ByteBuffer.allocate(bytes);
		// The order is fixed before any read, since every read below is passed this buffer.
		bs.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		long fileOffset = 16; //This is the byte offset at which the "e_type" field is.
		reader.readHalf(bs, fileOffset);
		
		// Machine (18), version (20) and entry (24) are never read; the next field after e_type is
		// the 4-byte program header offset.
		fileOffset = 28; //This is the byte offset at which the "e_phoff" field is.
		programHeaderOffset = reader.readWord(bs, fileOffset);
		
		fileOffset = 32; //This is the byte offset at which the "e_shoff" field is.
		sectionHeaderOffset = reader.readWord(bs, fileOffset);
		
		// Flags at 36 and the header size at 40 are skipped, so the half-word reads start at 42.
		fileOffset = 42; //This is the byte offset at which the "e_phentsize" field is.
		programHeaderEntrySize = reader.readHalf(bs, fileOffset);
		
		fileOffset = 44; //This is the byte offset at which the "e_phnum" field is.
		programHeaderCount = reader.readHalf(bs, fileOffset);
		
		fileOffset = 46; //This is the byte offset at which the "e_shentsize" field is.
		sectionHeaderEntrySize = reader.readHalf(bs, fileOffset);
		
		fileOffset = 48; //This is the byte offset at which the "e_shnum" field is.
		reader.readHalf(bs, fileOffset);
		
		fileOffset = 50; //This is the byte offset at which the "e_shstrndx" field is.
		reader.readHalf(bs, fileOffset);
	}

	/**
	 * Every accessor builds the 32-bit structure, which matches the ELF32 header layout read in
	 * the constructor.
	 */
	@Override
	public ElfStructures.SectionHeader getSectionHeader(int i) throws IOException {
		return new SectionHeader32(reader, this, i);
	}

	@Override
	public ElfStructures.ProgramHeader getProgramHeader(long i) throws IOException {
		return new ProgramHeader32(reader, this, i);
	}

	@Override
	public ElfStructures.DynamicStructure getDynamicStructure(long i, int j) throws IOException {
		return new DynamicStructure32(reader, this, i, j);
	}
}
