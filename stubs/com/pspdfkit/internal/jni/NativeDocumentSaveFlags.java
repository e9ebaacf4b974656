// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** Extra ways the renderer may save a document; the processor's saves use none. */
public enum NativeDocumentSaveFlags {
}
