/*
 * Supplies a file as an upload part. openStream opens the file only when it is an existing regular
 * file. toPart gzip-compresses its bytes into an AttachmentProto part keyed by cacheKey, or
 * returns null when the file cannot be read.
 */
package o;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class FileAttachment implements PartSource {
    private final String cacheKey;
    private final File file;
    private final String contentType;

    FileAttachment(String cacheKey, String contentType, File file) {
        this.cacheKey = cacheKey;
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public final String getContentType() {
        return contentType;
    }

    @Override
    public final InputStream openStream() {
        // A missing path, a directory, or an open that still fails gives null rather than an
        // exception.
        if (file.exists() && file.isFile()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final AttachmentProto.Upload.Part toPart() {
        byte[] bytes = readFileBytes();
        return bytes != null ? AttachmentProto.Upload.Part.newBuilder().setData(bytes).setKey(cacheKey).build() : null;
    }

    // Returns the file's content gzip-compressed, or null when it cannot be read.
    private byte[] readFileBytes() {
        byte[] buf = new byte[8192];
        try (InputStream input = openStream();
             ByteArrayOutputStream baos = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(baos)) {
            // Null input is checked inside the try, so the output streams opened with it are still
            // closed.
            if (input == null) {
                return null;
            }
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = input.read(buf)) > 0) {
                gzip.write(buf, 0, n);
            }
            // finish writes the gzip trailer into baos before its bytes are copied, because the
            // streams close only after the return value is taken.
            gzip.finish();
            return baos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
