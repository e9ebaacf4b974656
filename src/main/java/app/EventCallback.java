package app;

/** Told by {@link EventStore#handle} when the input was handled. */
public interface EventCallback {
}
