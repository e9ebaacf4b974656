package o;

/**
 * The decoder state UserActionTrackingStrategyLegacy walks its hidden strings with (position and
 * state). Its key table is hidden and not part of this tree, so {@link #read} fails plainly.
 */
public final class WorkerParameters {
    public int AudioAttributesCompatParcelizer;
    public long RemoteActionCompatParcelizer;

    public static char[] read(long key, char[] encoded, int offset) {
        return CipherState.prepare(key, encoded, offset);
    }
}
