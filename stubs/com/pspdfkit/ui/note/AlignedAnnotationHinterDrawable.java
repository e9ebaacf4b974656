// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.note;

import android.graphics.drawable.Drawable;

/**
 * A hint drawn next to an annotation (such as the note icon), aligned to it horizontally and vertically. The stand-in
 * keeps what it was given; it draws nothing.
 */
public class AlignedAnnotationHinterDrawable {
    /** The annotation that a hint is drawn for. */
    public interface HintedAnnotation {
    }

    /** How hints are drawn. */
    public static class HinterConfiguration {
    }

    public enum HorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum VerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    protected final Drawable drawable;
    protected final HintedAnnotation hintedAnnotation;
    protected final HinterConfiguration hinterConfiguration;
    protected final HorizontalAlignment horizontalAlignment;
    protected final VerticalAlignment verticalAlignment;

    public AlignedAnnotationHinterDrawable(Drawable drawable, HintedAnnotation hintedAnnotation,
            HinterConfiguration hinterConfiguration, HorizontalAlignment horizontalAlignment,
            VerticalAlignment verticalAlignment) {
        this.drawable = drawable;
        this.hintedAnnotation = hintedAnnotation;
        this.hinterConfiguration = hinterConfiguration;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }
}
