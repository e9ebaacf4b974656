package app;

/** What {@link EventStore#find} gives back for a key. */
public interface StoredEntry {
}
