package app;

/** What an {@link ObjectCreator} creates from. */
public interface CreationSource {
}
