// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document.processor;

import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.ld;

/** A task of the document processor: operations that each add their steps to the processor's configuration. */
public class PdfProcessorTask {
    /** One operation of the task. */
    public interface read {
        NativeProcessorConfiguration read(NativeProcessorConfiguration configuration);
    }

    /** The document the task processes. */
    public final ld read;

    public PdfProcessorTask(ld document) {
        this.read = document;
    }

    /** The processor configuration of the task; the stand-in's task holds no operations of its own. */
    public NativeProcessorConfiguration RemoteActionCompatParcelizer() {
        return new NativeProcessorConfiguration();
    }

    /** Checks that the page is one the configuration may change. */
    public static void RemoteActionCompatParcelizer(NativeProcessorConfiguration configuration, int pageIndex) {
        if (pageIndex < 0) {
            throw new IllegalArgumentException("Page " + pageIndex + " is not in the document.");
        }
    }
}
