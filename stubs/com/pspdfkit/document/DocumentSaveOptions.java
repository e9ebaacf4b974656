// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document;

/** How a document is saved; the stand-in saves in place and has no options. */
public final class DocumentSaveOptions {
}
