package app;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The dynamic entry at an index of a 32-bit ELF file's dynamic section at an offset. */
final class DynamicStructure32 extends ElfFormat.DynamicStructure {
    DynamicStructure32(ElfReader reader, ElfFormat.Header header, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = offset + index * 8L;
        tag = reader.readWord(buffer, base);
        value = reader.readWord(buffer, base + 4);
    }
}
