package o;

/**
 * A key and the value that goes with it, e.g. a parameter name and its value added to a function
 * call's params, or an event category and its section row.
 */
public class PendingSelection<K, V> {
    public final K key;
    public final V value;

    public PendingSelection(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getFirst() {
        return key;
    }
}
