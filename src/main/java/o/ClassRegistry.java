package o;

/** Looks up classes by hidden name-table positions; see {@link ClassResolver}. */
public final class ClassRegistry {
    private ClassRegistry() {
    }

    public static Object lookup(int index, int offset, char key) {
        return ClassResolver.resolve(index, offset, key);
    }
}
