package o;

import com.coremedia.iso.IsoTypeWriter;

import java.nio.ByteBuffer;

/** The box writer's unsigned 24-bit write (mp4parser's IsoTypeWriter), as o/SingleRunner$CancelIsolatedRunnerException calls it. */
public final class CameraCaptureMetaData {

    private CameraCaptureMetaData() {
    }

    public static void RemoteActionCompatParcelizer(ByteBuffer buffer, int value) {
        IsoTypeWriter.writeUInt24(buffer, value);
    }
}
