// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** The document processor: writes a document built by a processor configuration. The stand-in has no PDF engine. */
public final class NativeProcessor {
    private NativeProcessor() {
    }

    /** There is no engine to write the document, so the run reports that as its error. */
    public static void asyncGenerateToFile(NativeProcessorConfiguration configuration, NativeProcessorDelegate delegate,
            NativeDocumentSaveOptions saveOptions, String outputPath) {
        delegate.error("No PDF engine here to write " + outputPath + ".");
    }
}
