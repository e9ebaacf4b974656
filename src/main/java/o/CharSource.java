/*
 * Contract for a character source that measures, processes and reports its length.
 */
package o;

public interface CharSource {
    char primaryChar();

    void process(TextElement first, TextElement second, int count);

    char secondaryChar();

    int measure(CharRun first, CharRun second);

    int length();
}
