package o;

/** The hidden-class lookup UserActionTrackingStrategyLegacy names so; see {@link ClassResolver}. */
public final class ImageLoader$Builder$build$1 {
    private ImageLoader$Builder$build$1() {
    }

    public static Object IconCompatParcelizer(int index, int offset, char key) {
        return ClassResolver.IconCompatParcelizer(index, offset, key);
    }
}
