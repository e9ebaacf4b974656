// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import android.content.Context;

import com.pspdfkit.annotations.LineEndType;

import o.BorderStyle;

/** A preview of a line in a border style with its two ends, as a picker shows it. The stand-in draws nothing. */
public final class ne {
    public final int color;
    public final float lineWidth;
    public final BorderStyle borderStyle;
    public final LineEndType lineStart;
    public final LineEndType lineEnd;

    public ne(Context context, int color, float lineWidth, BorderStyle borderStyle, LineEndType lineStart, LineEndType lineEnd) {
        this.color = color;
        this.lineWidth = lineWidth;
        this.borderStyle = borderStyle;
        this.lineStart = lineStart;
        this.lineEnd = lineEnd;
    }
}
