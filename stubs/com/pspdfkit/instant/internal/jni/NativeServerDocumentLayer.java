// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.instant.internal.jni;

/** A layer of a document on the document server, by its name. */
public final class NativeServerDocumentLayer {
    private final String name;

    public NativeServerDocumentLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
