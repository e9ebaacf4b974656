package o;

/** Working state of the string cipher of ContentUpdateManagerImpl; it holds positions only, no table. */
public final class StringCipher {
    public int position;
    public long state;

    public static char[] prepare(long key, char[] encoded, int offset) {
        throw CipherState.hiddenKeys();
    }
}
