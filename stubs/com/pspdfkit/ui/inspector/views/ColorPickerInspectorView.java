// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.LinearLayout;

import o.InspectorController;

/** An inspector row showing a colour, which a colour picker sets. The stand-in draws nothing. */
public class ColorPickerInspectorView extends LinearLayout {
    /** Told which colour was picked. */
    public interface read {
        void onColorPicked(InspectorController controller, int color);
    }

    private int color;

    public ColorPickerInspectorView(Context context) {
        super(context);
    }

    /** Shows the colour; when it was picked, not set by the app, the row is redrawn at once. */
    public void setColor(int color, boolean picked) {
        this.color = color;
        if (picked) {
            invalidate();
        }
    }
}
