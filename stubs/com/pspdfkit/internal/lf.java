// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import android.graphics.RectF;

import java.util.List;

/** Rectangle helpers. */
public final class lf {
    private lf() {
    }

    /** The smallest rectangle holding all the given ones. */
    public static RectF a(List<RectF> rects) {
        RectF bounds = new RectF(rects.get(0));
        for (RectF rect : rects) {
            bounds.union(rect);
        }
        return bounds;
    }
}
