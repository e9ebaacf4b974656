// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.special_mode.controller;

/** The PdfFragment's annotation selection, before an annotation is selected for editing. */
public final class AnnotationSelectionController {
    private AnnotationSelectionController() {
    }
}
