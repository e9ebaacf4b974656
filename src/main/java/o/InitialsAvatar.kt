/*
 * Builds round drawables that show a short text on a filled circle. The Factory takes both colours
 * from ThemeHelper's navigation bar colours, and the drawable sizes circle and text from its
 * bounds.
 */
package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.prirero.android.helpers.ThemeHelper

/** Round avatars that show initials in the navigation bar colours of the theme. */
object InitialsAvatar {

    @JvmField
    val factory = Factory()

    class Factory {
        fun create(initials: String): Drawable {
            val themeHelper = ThemeHelper.getInstance()
            // The colours are read once here, so a drawable made before a theme change keeps its
            // old colours.
            return InitialsDrawable(initials, themeHelper.navigationBarColor(), themeHelper.navigationBarTitleColor())
        }
    }

    /** A filled circle the size of its bounds with the text centred on it. */
    private class InitialsDrawable(private val text: String, backgroundColor: Int, textColor: Int) : Drawable() {
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            val radius = minOf(bounds.width(), bounds.height()) / 2f
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
            // The text size follows the circle: bounds of 100 by 60 give radius 30 and text size
            // 24.
            textPaint.textSize = radius * 0.8f
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs sit centred on the circle.
            val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circlePaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
