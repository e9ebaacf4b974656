/*
 * Bundles one source page with how it goes onto a new page: its page index, its position relative
 * to that page, its z order and its transform matrix. The data is held until createDescriptor
 * turns it into a native descriptor.
 */
package o;

import android.graphics.Matrix;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.rf;

/** A page of another document's data put on a new page (NewPage). */
public final class DescriptorItem {
    private final rf data;
    public final Integer pageIndex;
    public final PagePosition relativePosition;
    public final PageZOrder zPosition;
    public final Matrix matrix;

    public DescriptorItem(rf data, Integer pageIndex, PagePosition relativePosition, PageZOrder zPosition, Matrix matrix) {
        this.data = data;
        this.pageIndex = pageIndex;
        this.relativePosition = relativePosition;
        this.zPosition = zPosition;
        this.matrix = matrix;
    }

    /**
     * Each call passes the held data to b6 again and returns what b6 builds; nothing is cached
     * here.
     */
    public NativeDataDescriptor createDescriptor() {
        return b6.createNativeDataDescriptor(data);
    }
}
