/*
 * Parses a 32-bit ELF header by reading each field at its fixed offset into one reused 4-byte
 * buffer set to the given byte order. It passes the source reader and itself to the section,
 * program and dynamic-structure readers it creates.
 */
package app;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Reads the fixed fields of a 32-bit ELF file header.
public final class ElfHeader32 extends ElfFormat.Header {
    private final ElfReader source;

    public ElfHeader32(boolean bigEndian, ElfReader reader) throws IOException {
        isBigEndian = bigEndian;
        source = reader;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The fields at offsets 16, 48 and 50 are read and discarded.
        reader.readAt(buffer, 16L, 2);
        buffer.getShort();
        reader.readAt(buffer, 28L, 4);
        // Masking with 0xffffffffL keeps 32-bit offsets unsigned, so 0x80000000 becomes 2147483648
        // rather than a negative long.
        programHeaderOffset = buffer.getInt() & 0xffffffffL;
        reader.readAt(buffer, 32L, 4);
        sectionHeaderOffset = buffer.getInt() & 0xffffffffL;
        reader.readAt(buffer, 42L, 2);
        // & 0xffff widens unsigned 16-bit sizes and counts, so 0xFFFF reads as 65535.
        programHeaderEntrySize = buffer.getShort() & 0xffff;
        reader.readAt(buffer, 44L, 2);
        programHeaderCount = buffer.getShort() & 0xffff;
        reader.readAt(buffer, 46L, 2);
        sectionHeaderEntrySize = buffer.getShort() & 0xffff;
        reader.readAt(buffer, 48L, 2);
        buffer.getShort();
        reader.readAt(buffer, 50L, 2);
        buffer.getShort();
    }

    @Override
    public final ElfFormat.SectionHeader firstSectionHeader() throws IOException {
        return new PreferenceGroup$SavedState(source, this, 0);
    }

    @Override
    public final ElfFormat.ProgramHeader programHeader(long offset) throws IOException {
        return new ProgramHeader32(source, this, offset);
    }

    @Override
    public final ElfFormat.DynamicStructure dynamicStructure(long offset, int count) throws IOException {
        return new DynamicStructure32(source, this, offset, count);
    }
}
