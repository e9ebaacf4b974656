/*
 * Passes each (key, offset, length) lookup to ClassResolver.resolve, which throws
 * IllegalStateException, so none of these methods returns.
 */
package o;

/** Looks up classes by hidden name-table positions; see {@link ClassResolver}. */
public final class ClassTable {
    private ClassTable() {
    }

    public static Object lookup(char key, int offset, int length) {
        return ClassResolver.resolve(key, offset, length);
    }

    /**
     * Identical to lookup and resolve; the three names are interchangeable.
     */
    public static Object lookupClass(char key, int offset, int length) {
        return ClassResolver.resolve(key, offset, length);
    }

    public static Object resolve(char key, int offset, int length) {
        return ClassResolver.resolve(key, offset, length);
    }
}
