// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document.processor;

import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

/** A task of the document processor: operations that each add their steps to the processor's configuration. */
public class PdfProcessorTask {
    /** One operation of the task. */
    public interface read {
        NativeProcessorConfiguration read(NativeProcessorConfiguration configuration);
    }

    /** Checks that the page is one the configuration may change. */
    public static void RemoteActionCompatParcelizer(NativeProcessorConfiguration configuration, int pageIndex) {
        if (pageIndex < 0) {
            throw new IllegalArgumentException("Page " + pageIndex + " is not in the document.");
        }
    }
}
