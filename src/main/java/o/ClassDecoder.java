package o;

/** Looks up classes by hidden name-table positions; see {@link ClassResolver}. */
public final class ClassDecoder {
    private ClassDecoder() {
    }

    public static Object decode(char key, int offset, int length) {
        return ClassResolver.resolve(key, offset, length);
    }

    public static Object decodeClass(int index, int offset, char key) {
        return ClassResolver.resolve(index, offset, key);
    }
}
