// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.utils;

/** Insets on the four sides, in PDF points; none. */
public final class EdgeInsets {
    public final float left = 0f;
    public final float top = 0f;
    public final float right = 0f;
    public final float bottom = 0f;

    @Override
    public String toString() {
        return "EdgeInsets{top=" + top + ", left=" + left + ", bottom=" + bottom + ", right=" + right + "}";
    }
}
