// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

import android.graphics.Bitmap;

/** An image handed to the renderer. */
public final class NativeImage {
    private final Bitmap bitmap;

    public NativeImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
