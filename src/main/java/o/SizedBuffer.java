package o;

/** A byte buffer of a fixed size. */
public final class SizedBuffer {
    public final byte[] bytes;

    public SizedBuffer(int size) {
        bytes = new byte[size];
    }
}
