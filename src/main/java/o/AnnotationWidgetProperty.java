/*
 * Widget annotation that keeps its color in a numbered property slot and can attach a resource
 * built from a content type.
 */
package o;

import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class AnnotationWidgetProperty extends AnnotationBase {

    public AnnotationWidgetProperty(q1 annotation, boolean generateAppearance, String contentType) {
        super(annotation, generateAppearance);
        // Without a content type, no resource is attached.
        if (contentType != null) {
            internal.setAnnotationResource(new a0(this, contentType));
        }
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.WIDGET;
    }

    @Override
    public final int getColor() {
        return properties.a(13, 0).intValue();
    }

    @Override
    public final void setColor(int color) {
        // The color passes through k5.d before it is stored, so getColor returns the stored form.
        properties.a(13, Integer.valueOf(k5.d(color)));
    }
}
