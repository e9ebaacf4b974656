// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.AnnotationProperties;
import com.pspdfkit.internal.q1;

import java.util.Date;

public abstract class Annotation {
    public final q1 internalAnnotation;
    public final AnnotationProperties propertyStore;

    protected Annotation(int page) {
        this(new q1(new AnnotationProperties()), false);
        propertyStore.a(1, (Object) page);
        propertyStore.a(7, new Date());
    }

    protected Annotation(q1 internalAnnotation, boolean copied) {
        this.internalAnnotation = internalAnnotation;
        this.propertyStore = internalAnnotation.getProperties();
    }

    public abstract AnnotationType getAnnotationType();

    public final AnnotationType getType() {
        return getAnnotationType();
    }

    public AnnotationProperties getProperties() {
        return propertyStore;
    }

    public abstract boolean isResizable();

    public abstract Annotation copyAnnotation();

    protected abstract void onBoundingBoxChanged(RectF oldBoundingBox, RectF newBoundingBox);

    public int getPageIndex() {
        return propertyStore.a(1, -1);
    }

    /** Writes the bounding box into outRect when one is given, else into a new RectF. */
    public RectF getBoundingBox(RectF outRect) {
        RectF box = outRect == null ? new RectF() : outRect;
        Object stored = propertyStore.get(9);
        if (stored != null) {
            box.set((RectF) stored);
        }
        return box;
    }

    public String getContents() {
        return (String) propertyStore.get(3);
    }

    public void setContents(String contents) {
        propertyStore.a(3, contents);
    }
}
