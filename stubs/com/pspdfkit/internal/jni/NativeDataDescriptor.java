// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** Where the renderer reads a document from. */
public final class NativeDataDescriptor {
    private final String filePath;

    public NativeDataDescriptor(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
