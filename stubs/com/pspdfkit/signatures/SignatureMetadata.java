// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.signatures;

/** Only named as a type by the app's code. */
public final class SignatureMetadata {
    private SignatureMetadata() {
    }
}
