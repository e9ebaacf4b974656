// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** A form field of an open document. */
public final class NativeFormField {
}
