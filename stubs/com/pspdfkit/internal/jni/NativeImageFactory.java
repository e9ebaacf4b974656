// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.io.InputStream;

/** Makes renderer images of bitmaps and of image files, with their size. */
public final class NativeImageFactory {
    private NativeImageFactory() {
    }

    /** The bitmap as an image; the quality is the renderer's and not used here. */
    public static Pair<NativeImage, Size> fromBitmap(Bitmap bitmap, int quality) {
        return new Pair<>(new NativeImage(bitmap), new Size(bitmap.getWidth(), bitmap.getHeight()));
    }

    /** The image file at the uri, or null when it holds no image. */
    public static Pair<NativeImage, Size> fromUri(Context context, Uri uri) throws IOException {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap == null ? null : fromBitmap(bitmap, 0);
        }
    }
}
