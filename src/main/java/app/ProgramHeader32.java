/*
 * Reads the type, file offset, virtual address and memory size of one 32-bit ELF program header.
 * Each is a 4-byte word at its fixed ELF offset within the entry, read in the byte order taken
 * from the file header.
 */
package app;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The program header at an index of a 32-bit ELF file. */
final class ProgramHeader32 extends ElfFormat.ProgramHeader {
    ProgramHeader32(ElfReader reader, ElfFormat.Header header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start is the table offset plus index times entry size, for example 52 + 1 × 32 =
        // 84.
        long base = header.programHeaderOffset + index * header.programHeaderEntrySize;
        type = reader.readWord(buffer, base);
        offset = reader.readWord(buffer, base + 4);
        virtualAddress = reader.readWord(buffer, base + 8);
        memorySize = reader.readWord(buffer, base + 20);
    }
}
