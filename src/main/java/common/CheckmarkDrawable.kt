/*
 * Draws a round-capped check stroke, optionally over a filled circle, inside the largest square
 * centred in the bounds; alpha and colour filter changes go to both paints.
 */
package common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A check mark in checkedColor on a filled circle in backgroundColor. A null color leaves its
 * default: black for the mark, no circle for the background.
 */
class CheckmarkDrawable(checkedColor: Int?, backgroundColor: Int?) : Drawable() {

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = checkedColor ?: Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val circlePaint: Paint? = backgroundColor?.let {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = it
            style = Paint.Style.FILL
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Uses the shorter side, so 100x60 bounds give a centred 60-pixel square and a circle of
        // radius 30.
        val size = Math.min(b.width(), b.height()).toFloat()
        circlePaint?.let { canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2f, it) }
        // A tenth of the square, but at least 1 pixel: size 60 gives 6, size 8 gives 1.
        markPaint.strokeWidth = Math.max(1f, size / 10f)
        val left = b.exactCenterX() - size / 2f
        val top = b.exactCenterY() - size / 2f
        val path = Path()
        // Points are fractions of the square from its top-left corner, so the mark keeps its shape
        // at any size; size 60 at left 0 starts at (16.2, 31.2).
        path.moveTo(left + size * 0.27f, top + size * 0.52f)
        path.lineTo(left + size * 0.43f, top + size * 0.68f)
        path.lineTo(left + size * 0.73f, top + size * 0.36f)
        canvas.drawPath(path, markPaint)
    }

    override fun setAlpha(alpha: Int) {
        markPaint.alpha = alpha
        circlePaint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        markPaint.colorFilter = colorFilter
        circlePaint?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
