package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ElfStructures.Header
{
	private final ByteSource reader;

	/**
	 * When el is true, the file is read as big-endian. Fields are read at fixed ELF32 header
	 * offsets, so a 64-bit file would be misread.
	 */
	public ElfFile(final boolean el, final ByteSource r) throws IOException
	{
		bigEndian = el;
		reader = r;

		// Four bytes are enough because the widest field read here is a 32-bit word.
		int bytes = 4;
		ByteBuffer bs = ByteBuffer.allocate(bytes);
		bs.order(el ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

		long fileOffset = 16; //This is the byte offset at which the "e_type" field is.
		r.readHalf(bs, fileOffset);
		
		fileOffset = 28; //This is the byte offset at which the "e_phoff" field is.
		programHeaderOffset = r.readWord(bs, fileOffset);
		
		fileOffset = 32; //This is the byte offset at which the "e_shoff" field is.
		sectionHeaderOffset = r.readWord(bs, fileOffset);
		
		fileOffset = 42; //This is the byte offset at which the "e_phentsize" field is.
		programHeaderEntrySize = r.readHalf(bs, fileOffset);
		
		fileOffset = 44; //This is the byte offset at which the "e_phnum" field is.
		programHeaderCount = r.readHalf(bs, fileOffset);
		
		fileOffset = 46; //This is the byte offset at which the "e_shentsize" field is.
		sectionHeaderEntrySize = r.readHalf(bs, fileOffset);
		
		fileOffset = 48; //This is the byte offset at which the "e_shnum" field is.
		r.readHalf(bs, fileOffset);
		
		fileOffset = 50; //This is the byte offset at which the "e_shstrndx" field is.
		r.readHalf(bs, fileOffset);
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
		return new IndexedEntry(reader, this, i);
	}

	@Override
	public ElfStructures.DynamicStructure getDynamicStructure(long i, int j) throws IOException {
		return new DynamicStructure32(reader, this, i, j);
	}
}
