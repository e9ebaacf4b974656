package o;

/**
 * A typed key of a KeyValueStore; keys are compared by identity.
 */
public final class StoreKey<T> {
}
