package o;

import com.coremedia.iso.boxes.Box;
import com.googlecode.mp4parser.AbstractContainerBox;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

/**
 * An mp4 container box (mp4parser's AbstractContainerBox) under the names its subclass
 * (o/SingleRunner$CancelIsolatedRunnerException) calls: the box written to a channel, its size, header, child boxes,
 * their size and the children written.
 */
public abstract class SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1 extends AbstractContainerBox {

    public SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1(String type) {
        super(type);
    }

    /** Writes the whole box: header, then children. */
    public abstract void AudioAttributesCompatParcelizer(WritableByteChannel channel) throws IOException;

    /** The box's size in bytes. */
    public abstract long AudioAttributesImplBaseParcelizer();

    @Override
    public void getBox(WritableByteChannel channel) throws IOException {
        AudioAttributesCompatParcelizer(channel);
    }

    @Override
    public long getSize() {
        return AudioAttributesImplBaseParcelizer();
    }

    public ByteBuffer RemoteActionCompatParcelizer() {
        return getHeader();
    }

    public List<Box> IconCompatParcelizer() {
        return getBoxes();
    }

    public long AudioAttributesImplApi21Parcelizer() {
        return getContainerSize();
    }

    public void write(WritableByteChannel channel) throws IOException {
        writeContainer(channel);
    }
}
