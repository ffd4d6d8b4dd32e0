/*
 * Reads the fixed fields of a 64-bit ELF file header through a ByteSource, in the caller's byte
 * order. It keeps the 8-byte table offsets and the 2-byte entry sizes and count in the inherited
 * Header fields. The accessors build 64-bit section, program and dynamic structures tied to this
 * header and the same source.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends ElfStructures.Header {

  private final ByteSource source;

  public Elf64Header(boolean bigEndian, ByteSource source) throws IOException {
    this.bigEndian = bigEndian;
    this.source = source;
    // Eight bytes hold the widest field read. The byte order is set before any read.
    final ByteBuffer scratch = ByteBuffer.allocate(8);
    scratch.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // Fixed offsets of the 64-bit ELF header: type at 16, phoff at 32, shoff at 40, and entry
    // sizes and counts from 54.
    source.readHalf(scratch, 16L); // type
    // Unlike the 32-bit header, both table offsets are 8-byte values, read with readLong.
    programHeaderOffset = source.readLong(scratch, 32L); // phoff
    sectionHeaderOffset = source.readLong(scratch, 40L); // shoff
    // Flags at 48 and the header size at 52 are skipped.
    programHeaderEntrySize = source.readHalf(scratch, 54L); // phentsize
    programHeaderCount = source.readHalf(scratch, 56L); // phnum
    sectionHeaderEntrySize = source.readHalf(scratch, 58L); // shentsize
    source.readHalf(scratch, 60L); // shnum
    source.readHalf(scratch, 62L); // shstrndx
  }

  @Override
  public ElfStructures.SectionHeader getSectionHeader(int index) throws IOException {
    // Every header built here uses the 64-bit layout and reads through the same source.
    return new SectionHeader64(source, this, index);
  }

  @Override
  public ElfStructures.ProgramHeader getProgramHeader(long index) throws IOException {
    return new ProgramHeader64(source, this, index);
  }

  @Override
  public ElfStructures.DynamicStructure getDynamicStructure(long section, int index) throws IOException {
    return new DynamicStructure64(source, this, section, index);
  }

}
