/* Stands in for ReLinker's ELF model (com.getkeepsafe.relinker.elf.Elf, not served) under the name the code calls. */
package unnamed;

import java.io.IOException;

public interface ElfStructures {
    abstract class Header {
        public boolean bigEndian;
        public long programHeaderOffset;
        public long sectionHeaderOffset;
        public int programHeaderEntrySize;
        public int programHeaderCount;
        public int sectionHeaderEntrySize;

        public abstract SectionHeader getSectionHeader(int index) throws IOException;

        public abstract ProgramHeader getProgramHeader(long index) throws IOException;

        public abstract DynamicStructure getDynamicStructure(long baseOffset, int index) throws IOException;
    }

    abstract class SectionHeader {
        public long info;
    }

    abstract class ProgramHeader {
        public long type;
        public long fileOffset;
        public long virtualAddress;
        public long memorySize;
    }

    abstract class DynamicStructure {
        public long tag;
        public long value;
    }
}
