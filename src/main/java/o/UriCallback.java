package o;

/**
 * Takes one value (a written media entry's Uri for PendingUpdateCallback, a window layout for
 * ExtensionWindowLayoutBackend).
 */
public interface UriCallback<T> {
    void accept(T value);
}
