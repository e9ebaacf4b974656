package o;

/**
 * What a ResponseParser is given besides the JSON it parses.
 */
interface ParseContext {
}
