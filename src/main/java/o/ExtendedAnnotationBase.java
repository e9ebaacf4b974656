package o;

import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.q1;

/** An annotation that shows content of a type (its resource), over its document-side record. */
public abstract class ExtendedAnnotationBase extends AnnotationBase {
    protected ExtendedAnnotationBase(q1 annotation, boolean generateAppearance, String contentType) {
        super(annotation, generateAppearance);
        if (contentType != null) {
            internal.setAnnotationResource(new a0(this, contentType));
        }
    }
}
