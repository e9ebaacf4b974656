package o;

import android.content.Context;

import java.security.MessageDigest;

// Transformation that hands the resource back unchanged.
public final class IdentityTransformation<T> implements ResourceTransform<T> {
    private static final ResourceTransform<?> INSTANCE = new IdentityTransformation();

    public static <T> IdentityTransformation<T> getInstance() {
        // Unchecked cast is harmless since no state depends on T.
        return (IdentityTransformation) INSTANCE;
    }

    private IdentityTransformation() {
    }

    @Override // o.ResourceTransform
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override // o.ResourceTransform
    public final ResourceHandle<T> transform(Context context, ResourceHandle<T> resource, int width, int height) {
        return resource;
    }
}
