// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.NoteAnnotationRequest;

/**
 * Shows one page of an open document at a time, drawn at 612x792 points; positions on the page are PDF points with
 * the y axis up. A tap on a page is told to the document listeners; in annotation creation mode with the NOTE tool
 * it creates an empty note there, with the HIGHLIGHT tool it highlights the line of text under it (where the SDK
 * highlights the text dragged over), otherwise a tap on an annotation selects it for editing.
 */
public class PdfFragment extends Fragment {
    private static final int PAGE_HEIGHT = 792;
    private PdfDocument document;
    private int pageIndex;
    private ImageView pageView;
    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<AnnotationManager.AnnotationCreationModeChangeListener> creationListeners = new ArrayList<>();
    private final List<AnnotationManager.AnnotationEditingModeChangeListener> editingListeners = new ArrayList<>();
    private final List<TextSelectionManager.TextSelectionModeChangeListener> textSelectionListeners = new ArrayList<>();
    private AnnotationCreationController creationController;
    private AnnotationEditingController editingController;

    public static PdfFragment newInstance(PdfDocument document) {
        PdfFragment fragment = new PdfFragment();
        fragment.document = document;
        return fragment;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= document.getPageCount()) {
            throw new IllegalArgumentException("Page " + pageIndex + " is not in the document.");
        }
        this.pageIndex = pageIndex;
        showPage();
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            listener.onPageChanged(document, pageIndex);
        }
    }

    public void addDocumentListener(DocumentListener listener) {
        documentListeners.add(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addOnAnnotationCreationModeChangeListener(AnnotationManager.AnnotationCreationModeChangeListener listener) {
        creationListeners.add(listener);
    }

    public void removeOnAnnotationCreationModeChangeListener(AnnotationManager.AnnotationCreationModeChangeListener listener) {
        creationListeners.remove(listener);
    }

    public void addOnAnnotationEditingModeChangeListener(AnnotationManager.AnnotationEditingModeChangeListener listener) {
        editingListeners.add(listener);
    }

    public void removeOnAnnotationEditingModeChangeListener(AnnotationManager.AnnotationEditingModeChangeListener listener) {
        editingListeners.remove(listener);
    }

    public void addOnTextSelectionModeChangeListener(TextSelectionManager.TextSelectionModeChangeListener listener) {
        textSelectionListeners.add(listener);
    }

    public void removeOnTextSelectionModeChangeListener(TextSelectionManager.TextSelectionModeChangeListener listener) {
        textSelectionListeners.remove(listener);
    }

    public void enterAnnotationCreationMode(AnnotationType tool) {
        exitCurrentlyActiveMode();
        creationController = new AnnotationCreationController(this, tool);
        for (AnnotationManager.AnnotationCreationModeChangeListener listener : new ArrayList<>(creationListeners)) {
            listener.onEnterAnnotationCreationMode(creationController);
        }
    }

    /** Selects the annotation and enters annotation editing mode for it. */
    public void setSelectedAnnotation(Annotation annotation) {
        exitCurrentlyActiveMode();
        editingController = new AnnotationEditingController(this, annotation);
        for (AnnotationManager.AnnotationEditingModeChangeListener listener : new ArrayList<>(editingListeners)) {
            listener.onEnterAnnotationEditingMode(editingController);
        }
    }

    public void exitCurrentlyActiveMode() {
        AnnotationCreationController creation = creationController;
        AnnotationEditingController editing = editingController;
        creationController = null;
        editingController = null;
        if (creation != null) {
            for (AnnotationManager.AnnotationCreationModeChangeListener listener : new ArrayList<>(creationListeners)) {
                listener.onExitAnnotationCreationMode(creation);
            }
        }
        if (editing != null) {
            for (AnnotationManager.AnnotationEditingModeChangeListener listener : new ArrayList<>(editingListeners)) {
                listener.onExitAnnotationEditingMode(editing);
            }
        }
    }

    /** The annotation was changed in place: the document keeps the change and the page is drawn again. */
    public void notifyAnnotationHasChanged(Annotation annotation) {
        document.getAnnotationProvider().notifyAnnotationChanged(annotation);
        showPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = new ImageView(inflater.getContext());
        pageView.setOnTouchListener((view, event) -> {
            // Only a lifted finger is acted on and every touch is consumed. Unlike the SDK's
            // fragment, this view neither scrolls nor zooms, and onDocumentZoomed is never sent.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onPageTapped(event);
            }
            return true;
        });
        return pageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showPage();
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            listener.onDocumentLoaded(document);
        }
    }

    private void onPageTapped(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix toPage = new Matrix();
        pageView.getImageMatrix().invert(toPage);
        toPage.mapPoints(point);
        // The y flip uses the fixed height of 792 points, while the SDK converts with the tapped
        // page's own size. Positions here match the SDK's only on pages that tall.
        PointF pagePosition = new PointF(point[0], PAGE_HEIGHT - point[1]);
        Annotation tapped = null;
        for (Annotation annotation : document.getAnnotationProvider().getAnnotations(pageIndex)) {
            RectF box = annotation.getBoundingBox(null);
            box.sort();
            if (box.contains(pagePosition.x, pagePosition.y)) {
                tapped = annotation;
            }
        }
        boolean handled = false;
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            handled |= listener.onPageClick(document, pageIndex, event, pagePosition, tapped);
        }
        if (creationController != null && creationController.getActiveAnnotationTool() == AnnotationType.NOTE) {
            document.getAnnotationProvider().addAnnotationToPage(new NoteAnnotationRequest(pageIndex,
                    new RectF(pagePosition.x - 16f, pagePosition.y + 16f, pagePosition.x + 16f, pagePosition.y - 16f), "", "Note"));
            showPage();
        } else if (creationController != null && creationController.getActiveAnnotationTool() == AnnotationType.HIGHLIGHT) {
            String text = document.getPageText(pageIndex);
            for (int k = 0; k < text.length(); k++) {
                List<RectF> box = document.getPageTextRects(pageIndex, k, 1);
                if (!box.isEmpty() && box.get(0).left <= pagePosition.x && pagePosition.x <= box.get(0).right
                        && box.get(0).bottom <= pagePosition.y && pagePosition.y <= box.get(0).top) {
                    int start = text.lastIndexOf('\n', k) + 1;
                    int end = text.indexOf('\n', k) < 0 ? text.length() : text.indexOf('\n', k);
                    document.getAnnotationProvider().addAnnotationToPage(
                            new HighlightAnnotation(pageIndex, document.getPageTextRects(pageIndex, start, end - start)));
                    showPage();
                    break;
                }
            }
        } else if (!handled && creationController == null && tapped != null) {
            setSelectedAnnotation(tapped);
        }
    }

    private void showPage() {
        if (pageView == null || document == null || document.getPageCount() == 0) {
            return;
        }
        // Each page is drawn into a fixed 612x792 bitmap whatever its real size, while the SDK's
        // fragment lays out each page at its own size.
        Bitmap bitmap = Bitmap.createBitmap(612, PAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        try {
            document.renderPage(pageIndex, bitmap);
        } catch (IOException | RuntimeException | LinkageError e) {
            // The host has no PDF engine: the page stays blank.
        }
        pageView.setImageBitmap(bitmap);
    }
}
