/*
 * Marker interface with no methods, so implementers only carry its type.
 */
package o;

public interface UploadFrequency {
}
