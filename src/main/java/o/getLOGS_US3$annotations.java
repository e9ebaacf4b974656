package o;

import com.pspdfkit.internal.q1;

/** The widget annotation of a form element (component7): a widget annotation over its document-side record. */
public class getLOGS_US3$annotations extends AnnotationWidgetProperty {
    public getLOGS_US3$annotations(q1 annotation, boolean generateAppearance, String contentType) {
        super(annotation, generateAppearance, contentType);
    }
}
