// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document.processor;

/** A document processing step failed. */
public class PdfProcessorException extends RuntimeException {
    public PdfProcessorException(String message) {
        super(message);
    }
}
