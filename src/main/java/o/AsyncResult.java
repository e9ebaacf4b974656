package o;

/** A value looked up for a caller (LongTaskTrackingStrategy.get). */
public final class AsyncResult<T> {
    private final T value;

    public AsyncResult(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
