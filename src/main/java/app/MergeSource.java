package app;

import android.graphics.Matrix;

import com.pspdfkit.internal.jni.NativeDataDescriptor;

/** A page of another document to merge onto a page: the document, its page, over or under, and where. */
public final class MergeSource {
    /** Whether the merged page goes over or under the page's own content. */
    public enum ZOrder {
        FOREGROUND, BACKGROUND
    }

    private final String filePath;
    public final int sourcePageIndex;
    public final ZOrder zOrder;
    public final Matrix transform;

    public MergeSource(String filePath, int sourcePageIndex, ZOrder zOrder, Matrix transform) {
        this.filePath = filePath;
        this.sourcePageIndex = sourcePageIndex;
        this.zOrder = zOrder;
        this.transform = transform;
    }

    public NativeDataDescriptor createDataDescriptor() {
        return new NativeDataDescriptor(filePath);
    }
}
