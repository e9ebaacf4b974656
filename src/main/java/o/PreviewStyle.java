package o;

import android.graphics.Color;

/** The border style that line previews (LineEndTypePicker) are drawn in. */
public final class PreviewStyle {
    public static final BorderStyle DEFAULT = new BorderStyle(Color.BLACK, 1f);

    private PreviewStyle() {
    }
}
