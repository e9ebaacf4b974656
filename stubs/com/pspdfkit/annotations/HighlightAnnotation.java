// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Highlights the text under its rectangles (PDF points, y up); its bounding box is their union. */
public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int page, List<RectF> rects) {
        super(page);
        this.rects = new ArrayList<>(rects);
        RectF box = new RectF();
        for (RectF rect : rects) {
            RectF sorted = new RectF(rect);
            sorted.sort();
            box.union(sorted);
        }
        propertyStore.a(9, box);
        propertyStore.a(2, UUID.randomUUID().toString());
    }

    private HighlightAnnotation(q1 internalAnnotation, List<RectF> rects) {
        super(internalAnnotation, true);
        this.rects = new ArrayList<>(rects);
    }

    public List<RectF> getRects() {
        return new ArrayList<>(rects);
    }

    /** The annotation's unique name, given when it is created. */
    public String getIdentifier() {
        return (String) propertyStore.get(2);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.HIGHLIGHT;
    }

    @Override
    public boolean isResizable() {
        return false;
    }

    @Override
    public Annotation copyAnnotation() {
        HighlightAnnotation copy = new HighlightAnnotation(new q1(propertyStore), rects);
        copy.internalAnnotation.prepareForCopy();
        return copy;
    }

    @Override
    protected void onBoundingBoxChanged(RectF oldBoundingBox, RectF newBoundingBox) {
    }
}
