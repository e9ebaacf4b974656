package app;

import java.io.IOException;

/**
 * The parts of an ELF file (after ReLinker's Elf, which is not served): a header giving where the section and program
 * headers are, and the headers and dynamic entries it reads.
 */
public final class ElfFormat {
    private ElfFormat() {
    }

    public abstract static class Header {
        public boolean isBigEndian;
        public long programHeaderOffset;
        public long sectionHeaderOffset;
        public int programHeaderEntrySize;
        public int programHeaderCount;
        public int sectionHeaderEntrySize;

        public abstract SectionHeader firstSectionHeader() throws IOException;

        public abstract ProgramHeader programHeader(long index) throws IOException;

        public abstract DynamicStructure dynamicStructure(long offset, int index) throws IOException;
    }

    public abstract static class SectionHeader {
        public long info;
    }

    public abstract static class ProgramHeader {
        public long type;
        public long offset;
        public long virtualAddress;
        public long memorySize;
    }

    public abstract static class DynamicStructure {
        public long tag;
        public long value;
    }
}
