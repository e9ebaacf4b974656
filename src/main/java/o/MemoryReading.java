package o;

/** A reading a {@link MemorySource} gives. */
public interface MemoryReading {
}
