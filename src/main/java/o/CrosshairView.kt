package o

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/**
 * Corner marks of a centred square over the camera preview. Its [paint] color can be changed to
 * flag a scan; any message sent to [fadeHandler] fades it back to white.
 */
class CrosshairView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }

    val fadeHandler = Handler(Looper.getMainLooper()) {
        fadeToDefault()
        true
    }

    private fun fadeToDefault() {
        val animator = ValueAnimator.ofArgb(paint.color, Color.WHITE)
        animator.duration = 300
        animator.addUpdateListener {
            paint.color = it.animatedValue as Int
            invalidate()
        }
        animator.start()
    }

    override fun onDetachedFromWindow() {
        fadeHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * The square takes 60% of the shorter side; each corner mark is a fifth of its side long.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height) * 0.6f
        val left = (width - side) / 2
        val top = (height - side) / 2
        val right = left + side
        val bottom = top + side
        val arm = side / 5

        canvas.drawLine(left, top, left + arm, top, paint)
        canvas.drawLine(left, top, left, top + arm, paint)
        canvas.drawLine(right, top, right - arm, top, paint)
        canvas.drawLine(right, top, right, top + arm, paint)
        canvas.drawLine(left, bottom, left + arm, bottom, paint)
        canvas.drawLine(left, bottom, left, bottom - arm, paint)
        canvas.drawLine(right, bottom, right - arm, bottom, paint)
        canvas.drawLine(right, bottom, right, bottom - arm, paint)
    }
}
