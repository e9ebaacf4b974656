// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDocument;
import com.pspdfkit.utils.Size;

import o.DocumentSource;
import o.InternalDocument;

/** The open document that forms, new pages and the sharing menu belong to, over its native document. */
public final class ld implements DocumentSource, InternalDocument {
    private final NativeDocument nativeDocument;

    public ld(NativeDocument nativeDocument) {
        this.nativeDocument = nativeDocument;
    }

    public NativeDocument i() {
        return nativeDocument;
    }

    @Override
    public Size getPageSize(int pageIndex) {
        return nativeDocument.getPageSize(pageIndex);
    }

    /** The document can be edited when its file can be written. */
    @Override
    public boolean isValidForEditing() {
        return nativeDocument.getFile().canWrite();
    }
}
