// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.undo.exceptions;

public class UndoEditFailedException extends RuntimeException {
    public UndoEditFailedException(String message) {
        super(message);
    }
}
