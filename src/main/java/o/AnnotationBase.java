/*
 * Wraps a q1 record: the constructor keeps it and reads its properties object once, and subclasses
 * supply the type and the colour accessors.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.AnnotationProperties;
import com.pspdfkit.internal.q1;

/** An annotation over its document-side record and that record's properties. */
public abstract class AnnotationBase {
    protected final q1 internal;
    protected final AnnotationProperties properties;

    protected AnnotationBase(q1 annotation, boolean generateAppearance) {
        this.internal = annotation;
        // Read once here, so every later use goes through this same reference.
        this.properties = annotation.getProperties();
    }

    public abstract AnnotationType getType();

    public abstract int getColor();

    public abstract void setColor(int color);
}
