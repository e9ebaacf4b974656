package app;

/** What an {@link ObjectCreator} creates. */
public interface CreatedObject {
}
