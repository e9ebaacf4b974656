// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessorDelegate;

import io.reactivex.FlowableEmitter;

/** Turns the processor's options and callbacks into the renderer's. */
public final class kg {
    private kg() {
    }

    /** The security options of a document saved with the given options; the stand-in's save options have none. */
    public static NativeDocumentSecurityOptions a(ld document, DocumentSaveOptions saveOptions) {
        return new NativeDocumentSecurityOptions();
    }

    /** Passes a run's failure on to the emitter. */
    public static NativeProcessorDelegate a(final FlowableEmitter<Object> emitter) {
        return new NativeProcessorDelegate() {
            @Override
            public void error(String message) {
                emitter.onError(new PdfProcessorException(message));
            }
        };
    }
}
