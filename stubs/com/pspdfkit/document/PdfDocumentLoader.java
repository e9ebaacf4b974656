// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class PdfDocumentLoader {
    private PdfDocumentLoader() {
    }

    /** Opens a file: URI; a file that is missing or not a PDF throws IOException. */
    public static PdfDocument openDocument(Context context, Uri documentUri) throws IOException {
        if (!"file".equals(documentUri.getScheme()) || documentUri.getPath() == null) {
            throw new IOException("Only file URIs can be opened: " + documentUri);
        }
        return new PdfDocument(new File(documentUri.getPath()));
    }
}
