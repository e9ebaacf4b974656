// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** The passwords and permissions a saved document gets; the stand-in's save options set none. */
public final class NativeDocumentSecurityOptions {
}
