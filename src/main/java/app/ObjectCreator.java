/*
 * Single-method factory that turns a CreationSource into a CreatedObject.
 */
package app;

public interface ObjectCreator {
    CreatedObject create(CreationSource source);
}
