// Stand-in for the video transcoding library o.VideoConverter calls (the library is not served here); holds only what
// the app's code calls. It writes no codec: the output is the input copied unchanged.
package o;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes a video into a folder and reports it done; the output file is the one last written. */
public class VideoTranscoder {
    public static File outputFile;

    private static final VideoTranscoder instance = new VideoTranscoder();

    public static VideoTranscoder getInstance() {
        return instance;
    }

    /**
     * Copies the video at {@code uri} to {@code fileName} in {@code outputDir} (made when missing) and returns true, the
     * work being done. The size, the bitrate and the listener (the app passes none) don't change the copy.
     */
    public boolean transcode(Context context, Uri uri, Object listener, File outputDir, String fileName, int width,
                             int height, int bitrate) throws IOException {
        outputDir.mkdirs();
        File output = new File(outputDir, fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(output)) {
            if (in == null) throw new IOException("No video at " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        outputFile = output;
        return true;
    }
}
