// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** The open document that a form belongs to. */
public final class ld {
}
