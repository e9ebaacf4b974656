package o;

/**
 * What a ResponseParser makes of a JSON response.
 */
interface ParsedResult {
}
