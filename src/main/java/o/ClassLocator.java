package o;

/** Looks up classes by hidden name-table positions; see {@link ClassResolver}. */
public final class ClassLocator {
    private ClassLocator() {
    }

    public static Object locate(char key, int offset, int length) {
        return ClassResolver.resolve(key, offset, length);
    }
}
