// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.PdfFragment;

/** The PdfFragment's annotation editing mode for the selected annotation. */
public final class AnnotationEditingController {
    private final PdfFragment fragment;
    private final Annotation annotation;

    public AnnotationEditingController(PdfFragment fragment, Annotation annotation) {
        this.fragment = fragment;
        this.annotation = annotation;
    }

    public PdfFragment getFragment() {
        return fragment;
    }

    public Annotation getCurrentlySelectedAnnotation() {
        return annotation;
    }

    /** Keeps the changes made to the selected annotation (e.g. its contents) in the document. */
    public void saveCurrentlySelectedAnnotation() {
        fragment.notifyAnnotationHasChanged(annotation);
    }

    public void deleteCurrentlySelectedAnnotation() {
        fragment.getDocument().getAnnotationProvider().removeAnnotationFromPage(annotation);
        fragment.exitCurrentlyActiveMode();
    }

    public void finishEditing() {
        fragment.exitCurrentlyActiveMode();
    }
}
