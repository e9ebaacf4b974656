package app;

/** Supplies a value when asked. */
public interface ValueProvider<T> {
    T get();
}
