package o;

/** A run of characters a {@link CharSource} measures. */
public interface CharRun {
}
