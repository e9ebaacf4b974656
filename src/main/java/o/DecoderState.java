package o;

/** Working state of the string decoders; it holds positions only, no table. */
public final class DecoderState {
    public int index;
    public char current;
    public int shift;
    public int rotation;
    public int position;
    public int length;
    public int seed;
    public int key;
    public int offset;

    public static char[] prepare(long key, char[] encoded, int offset) {
        throw CipherState.hiddenKeys();
    }

    public static char[] decode(long key, char[] encoded, int offset) {
        return prepare(key, encoded, offset);
    }
}
