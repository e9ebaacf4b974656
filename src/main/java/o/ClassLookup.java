/*
 * Forwards every lookup to ClassResolver, whose methods all throw IllegalStateException, so no
 * call here returns normally.
 */
package o;

/** Looks up classes by hidden name-table positions; see {@link ClassResolver}. */
public final class ClassLookup {
    private ClassLookup() {
    }

    public static Object lookup(int index, int offset, char key) {
        return ClassResolver.resolve(index, offset, key);
    }

    /**
     * The overloads differ only in argument order: (index, offset, key) or (key, offset, length).
     */
    public static Object lookup(char key, int offset, int length) {
        return ClassResolver.resolve(key, offset, length);
    }

    public static Object find(int index, int offset, char key) {
        return ClassResolver.resolve(index, offset, key);
    }

    public static Object resolve(char key, int offset, int length) {
        return ClassResolver.resolve(key, offset, length);
    }
}
