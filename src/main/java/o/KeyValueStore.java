/*
 * Typed key-value access in which each StoreKey<T> fixes the value type that get and getOrDefault
 * return and put accepts.
 */
package o;

public interface KeyValueStore {
    <T> T get(StoreKey<T> key);

    <T> T getOrDefault(StoreKey<T> key, T defaultValue);

    <T> void put(StoreKey<T> key, T value);
}
