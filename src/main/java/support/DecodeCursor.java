package support;

/** The position that a name decryption loop walks its input with. */
public final class DecodeCursor {
    public int index;
    /** The loop's count of characters built, and the current and previous character. */
    public int count;
    public char current;
    public char previous;
}
