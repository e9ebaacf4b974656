package common;

import o.ClassResolver;

/** Looks up classes by hidden name-table positions; see {@link ClassResolver}. */
public final class IntegrityClassResolver {
    private IntegrityClassResolver() {
    }

    public static Object resolve(int index, int offset, char key) {
        return ClassResolver.resolve(index, offset, key);
    }
}
