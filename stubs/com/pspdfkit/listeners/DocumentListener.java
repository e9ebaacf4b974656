// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

/** Told by the PdfFragment about its document: loading, saving, pages shown and tapped. */
public interface DocumentListener {
    boolean onDocumentClick();

    void onDocumentLoaded(PdfDocument document);

    void onDocumentLoadFailed(Throwable throwable);

    boolean onDocumentSave(PdfDocument document, DocumentSaveOptions saveOptions);

    void onDocumentSaved(PdfDocument document);

    void onDocumentSaveFailed(PdfDocument document, Throwable throwable);

    void onDocumentSaveCancelled(PdfDocument document);

    /** The annotation tapped, or null; returns true when the tap was handled. */
    boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation annotation);

    void onPageUpdated(PdfDocument document, int pageIndex);

    void onPageChanged(PdfDocument document, int pageIndex);

    void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor);
}
