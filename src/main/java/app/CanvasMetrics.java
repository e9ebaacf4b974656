package app;

import android.graphics.Canvas;

/** Measures of the canvas a span is drawn on (after Markwon's SpanUtils, which is not served). */
final class CanvasMetrics {
    private CanvasMetrics() {
    }

    static int availableWidth(Canvas canvas, CharSequence text) {
        return canvas.getWidth();
    }
}
