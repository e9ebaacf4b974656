package o;

/** Looks up classes by hidden name-table positions; see {@link ClassResolver}. */
public final class DynamicClassLoader {
    private DynamicClassLoader() {
    }

    public static Object loadClass(int index, int offset, char key) {
        return ClassResolver.resolve(index, offset, key);
    }
}
