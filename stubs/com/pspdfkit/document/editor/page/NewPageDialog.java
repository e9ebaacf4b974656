// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document.editor.page;

import app.NewPageSpec;

/** The dialog that sets up a new page. */
public final class NewPageDialog {
    private NewPageDialog() {
    }

    /** Told of the new page the dialog set up, or that it was closed without one. */
    public interface RemoteActionCompatParcelizer {
        void AudioAttributesCompatParcelizer(NewPageSpec newPageSpec);

        void write();
    }
}
