// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.PdfFragment;

/** The PdfFragment's annotation creation mode: a tap on a page creates an annotation of the active tool there. */
public final class AnnotationCreationController {
    private final PdfFragment fragment;
    private final AnnotationType activeAnnotationTool;

    public AnnotationCreationController(PdfFragment fragment, AnnotationType activeAnnotationTool) {
        this.fragment = fragment;
        this.activeAnnotationTool = activeAnnotationTool;
    }

    public PdfFragment getFragment() {
        return fragment;
    }

    public AnnotationType getActiveAnnotationTool() {
        return activeAnnotationTool;
    }
}
