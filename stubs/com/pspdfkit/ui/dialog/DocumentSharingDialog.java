// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.dialog;

/** The dialog that shares or saves a document. */
public final class DocumentSharingDialog {
    private DocumentSharingDialog() {
    }

    /** Told when the sharing dialog is dismissed. */
    public interface SharingDialogListener {
        void onDismiss();
    }
}
