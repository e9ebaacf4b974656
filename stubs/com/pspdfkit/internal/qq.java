// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import android.content.Context;
import android.util.TypedValue;

/** Dimension helpers. */
public final class qq {
    private qq() {
    }

    /** The given dp in pixels. */
    public static int a(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
