/*
 * Glide transformation that changes nothing, shared as one instance for every type parameter.
 */
package o;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

// Transformation that hands the resource back unchanged.
public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> INSTANCE = new IdentityTransformation();

    public static <T> IdentityTransformation<T> getInstance() {
        // The single instance holds no typed state, so one object serves any T through this cast.
        return (IdentityTransformation) INSTANCE;
    }

    private IdentityTransformation() {
    }

    @Override // Transformation
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // Transformation
    public final Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }
}
