/*
 * Holds a target page index, a merge source and a blend mode, and applies them to a native
 * processor configuration whenever read is called. read first passes the configuration and index
 * to PdfProcessorTask.RemoteActionCompatParcelizer. It then merges the source page's auto-rotated
 * content into that index.
 */
package app;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class MergePageOperation implements PdfProcessorTask.read {
    private PdfProcessorTask task;
    private int index;
    private MergeSource settings;
    private BlendMode blendMode;

    public MergePageOperation(PdfProcessorTask task, int index, MergeSource settings, BlendMode blendMode) {
        this.task = task;
        this.index = index;
        this.settings = settings;
        this.blendMode = blendMode;
    }

    @Override
    public final NativeProcessorConfiguration read(NativeProcessorConfiguration configuration) {
        PdfProcessorTask.RemoteActionCompatParcelizer(configuration, index);

        // z-order and blend mode are mapped by ordinal, so each pair of enums must keep the same
        // order. The same configuration object is returned.
        configuration.mergeAutoRotatedContentFromDataDescriptor(index, settings.createDataDescriptor(), settings.sourcePageIndex, NativeItemZPosition.values()[settings.zOrder.ordinal()], settings.transform, NativeBlendMode.values()[blendMode.ordinal()]);

        return configuration;
    }
}
