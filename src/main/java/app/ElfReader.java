package app;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads bytes of an ELF file at given offsets (after ReLinker's ElfParser, which is not served). */
public final class ElfReader implements Closeable {
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        channel = new FileInputStream(file).getChannel();
    }

    // Reads `length` bytes at `offset` into the start of the buffer, left ready to be read from its start.
    public void readAt(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long position = offset;
        while (buffer.remaining() > 0) {
            int read = channel.read(buffer, position);
            if (read == -1) {
                throw new EOFException();
            }
            position += read;
        }
        buffer.position(0);
    }

    long readWord(ByteBuffer buffer, long offset) throws IOException {
        readAt(buffer, offset, 4);
        return buffer.getInt() & 0xffffffffL;
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
