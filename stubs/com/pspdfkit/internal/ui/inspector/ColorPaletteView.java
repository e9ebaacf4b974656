// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.ui.inspector;

import android.content.Context;
import android.widget.LinearLayout;

/** A palette of colours to pick from, which may mark the picked one. The stand-in draws nothing. */
public class ColorPaletteView extends LinearLayout {
    /** Told which colour was picked in a palette. */
    public interface a {
        void a(ColorPaletteView colorPaletteView, int color);
    }

    private boolean showSelectionIndicator;

    public ColorPaletteView(Context context) {
        super(context);
    }

    public void setShowSelectionIndicator(boolean show) {
        this.showSelectionIndicator = show;
        invalidate();
    }
}
