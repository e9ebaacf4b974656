/*
 * Contract for a source that yields a reading and a description of itself.
 */
package o;

public interface MemorySource {
    CharSequence describe();

    MemoryReading fetch();
}
