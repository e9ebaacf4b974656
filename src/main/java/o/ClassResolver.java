package o;

/**
 * Resolves classes that the code names only by a position in a hidden name table. That table is
 * not part of this tree, so every request fails plainly instead of decoding a name.
 */
public final class ClassResolver {
    private ClassResolver() {
    }

    public static Object resolve(int index, int offset, char key) {
        throw hidden();
    }

    public static Object resolve(char key, int offset, int length) {
        throw hidden();
    }

    public static Object resolveClass(int index, int offset, char key) {
        throw hidden();
    }

    public static Object lookup(int index, int offset, char key) {
        throw hidden();
    }

    public static Object loadClass(int index, int offset, char key) {
        throw hidden();
    }

    public static Object IconCompatParcelizer(int index, int offset, char key) {
        throw hidden();
    }

    static IllegalStateException hidden() {
        return new IllegalStateException("hidden class name");
    }
}
