/*
 * Draws a downward chevron as two round-capped strokes scaled to the drawable's bounds, in a color
 * fixed at construction.
 */
package common

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Expander arrow: a downward chevron drawn in the given color. */
class TintedDrawable(color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The stroke is a tenth of the width and at least 1px wide; bounds 48px wide give a 4.8px
        // stroke.
        paint.strokeWidth = Math.max(1f, b.width() / 10f)
        val path = Path()
        // The stroke runs from a quarter across at 3/8 of the height, down to the center at 5/8,
        // and back up at three quarters across.
        path.moveTo(b.left + b.width() * 0.25f, b.top + b.height() * 0.375f)
        path.lineTo(b.exactCenterX(), b.top + b.height() * 0.625f)
        path.lineTo(b.left + b.width() * 0.75f, b.top + b.height() * 0.375f)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
