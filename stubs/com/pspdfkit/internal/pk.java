// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/** The inspector's colours. */
public final class pk {
    private final int itemColor;

    private pk(int itemColor) {
        this.itemColor = itemColor;
    }

    public static pk a(Context context) {
        return new pk(ContextCompat.getColor(context, R.color.pspdf__color_dark));
    }

    /** The colour that the inspector's item previews are drawn in. */
    public int a() {
        return itemColor;
    }
}
