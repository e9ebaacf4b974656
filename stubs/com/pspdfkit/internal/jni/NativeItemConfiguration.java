// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

import android.graphics.Matrix;

/** An item put on a page: an image or a document's data, its position, z-order and transformation. */
public final class NativeItemConfiguration {
    private final Object image;
    private final NativeDataDescriptor dataDescriptor;
    private final Object source;
    private final NativeItemRelativePosition relativePosition;
    private final NativeItemZPosition zPosition;
    private final Matrix matrix;

    public NativeItemConfiguration(Object image, NativeDataDescriptor dataDescriptor, Object source,
            NativeItemRelativePosition relativePosition, NativeItemZPosition zPosition, Matrix matrix) {
        this.image = image;
        this.dataDescriptor = dataDescriptor;
        this.source = source;
        this.relativePosition = relativePosition;
        this.zPosition = zPosition;
        this.matrix = matrix;
    }
}
