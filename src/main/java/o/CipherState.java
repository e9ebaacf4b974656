package o;

/**
 * Working state of the string and key ciphers. The key schedule and round tables those ciphers
 * need are hidden and not part of this tree, so the steps that would read them fail plainly.
 */
public final class CipherState {
    public int index;
    public int left;
    public int right;
    public int offset;
    public int seed;
    public int key;
    public char value;
    public char current;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int rotation;
    /** The right half of a block, as EventTrackingAction's block cipher (BlockCipherState) names it. */
    public int read;

    public static void transformKeys(int[] keys) {
        throw hiddenKeys();
    }

    public static int roundFunction(int half) {
        throw hiddenKeys();
    }

    public static void write(int[] keys) {
        transformKeys(keys);
    }

    public static int mix(int half) {
        return roundFunction(half);
    }

    public static char[] prepare(long key, char[] encoded, int offset) {
        throw hiddenKeys();
    }

    public static char[] unpack(long key, char[] encoded, int offset) {
        throw hiddenKeys();
    }

    static IllegalStateException hiddenKeys() {
        return new IllegalStateException("hidden cipher keys");
    }
}
