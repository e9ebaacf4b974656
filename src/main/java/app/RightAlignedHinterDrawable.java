/*
 * Annotation hinter drawable fixed to the right edge and centred vertically; the drawable,
 * annotation and configuration pass straight to the superclass.
 */
package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightAlignedHinterDrawable extends AlignedAnnotationHinterDrawable {
    public RightAlignedHinterDrawable(Drawable drawable, HintedAnnotation hintedAnnotation, HinterConfiguration hinterConfiguration) {
        super(drawable, hintedAnnotation, hinterConfiguration, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
    }
}
