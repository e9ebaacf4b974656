// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/** The steps a document processor runs: here, the pages to merge from other documents. */
public final class NativeProcessorConfiguration {
    /** A page of another document merged onto a page. */
    public static final class Merge {
        public final int pageIndex;
        public final NativeDataDescriptor source;
        public final int sourcePageIndex;
        public final NativeItemZPosition position;
        public final Matrix transform;
        public final NativeBlendMode blendMode;

        Merge(int pageIndex, NativeDataDescriptor source, int sourcePageIndex, NativeItemZPosition position,
              Matrix transform, NativeBlendMode blendMode) {
            this.pageIndex = pageIndex;
            this.source = source;
            this.sourcePageIndex = sourcePageIndex;
            this.position = position;
            this.transform = transform;
            this.blendMode = blendMode;
        }
    }

    private final List<Merge> merges = new ArrayList<>();

    public void mergeAutoRotatedContentFromDataDescriptor(int pageIndex, NativeDataDescriptor source, int sourcePageIndex,
            NativeItemZPosition position, Matrix transform, NativeBlendMode blendMode) {
        merges.add(new Merge(pageIndex, source, sourcePageIndex, position, transform, blendMode));
    }

    public List<Merge> getMerges() {
        return new ArrayList<>(merges);
    }
}
