// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.undo.exceptions;

public class RedoEditFailedException extends RuntimeException {
    public RedoEditFailedException(String message) {
        super(message);
    }
}
