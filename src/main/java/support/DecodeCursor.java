package support;

/** The position that a name decryption loop walks its input with. */
public final class DecodeCursor {
    public int index;
}
