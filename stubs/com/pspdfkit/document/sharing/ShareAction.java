// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document.sharing;

/** How a document is shared: sent to another app, or opened in one. */
public enum ShareAction {
    SEND, VIEW
}
