/*
 * Reads the sh_info word of one section header of a 32-bit ELF file, using the section table's
 * offset and entry size and the byte order taken from the file header.
 */
package app;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A section header of a 32-bit ELF file: its sh_info word. */
final class PreferenceGroup$SavedState extends ElfFormat.SectionHeader {
    PreferenceGroup$SavedState(ElfReader reader, ElfFormat.Header header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry starts at the table offset plus index times entry size, so offset 1000, size
        // 40 and index 2 read at 1108. The long cast keeps that product from overflowing int.
        info = reader.readWord(buffer, header.sectionHeaderOffset + (long) index * header.sectionHeaderEntrySize + 28);
    }
}
