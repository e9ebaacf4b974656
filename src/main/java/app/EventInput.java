package app;

/** What {@link EventStore#handle} is given to handle. */
public interface EventInput {
}
