// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** Colour helpers. */
public final class k5 {
    private k5() {
    }

    /** Returns the colour as stored in a PDF, which has no alpha channel. */
    public static int d(int color) {
        return color | 0xFF000000;
    }
}
