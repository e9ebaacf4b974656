// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.signatures;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;

/** The digital signature of a signature form field. */
public final class DigitalSignatureInfo {
    private final ld document;
    private final int fieldIndex;
    private final NativeFormField field;

    public DigitalSignatureInfo(ld document, int fieldIndex, NativeFormField field) {
        this.document = document;
        this.fieldIndex = fieldIndex;
        this.field = field;
    }
}
