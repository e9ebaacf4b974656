/*
 * Draws a white dashed square outline, 5 dp thick, from the top-left corner, with a side equal to
 * the canvas height. Every constructor runs setUp, which makes the stroke paint and a Handler. Any
 * message sent to that Handler resets the colour to white and asks for a redraw. The dash pattern
 * is built on the first onDraw only, so later size changes leave it unchanged.
 */
package o

import core.Units as DisplayUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View

open class DashedSquareView : View {
    private var drawn = false
    private var canvasSize = 0
    @JvmField
    var paint: Paint? = null
    @JvmField
    var messageHandler: Handler? = null

    constructor(context: Context?) : super(context) {
        setUp()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setUp()
    }

    private fun setUp() {
        paint = Paint().apply {
            style = Paint.Style.STROKE
        }
        paint?.strokeWidth = DisplayUtils.dpToPx(5.0f)
        paint?.color = Color.WHITE

        // A Handler made with no arguments binds to the Looper of the thread that builds the view,
        // so messages are handled on that thread.
        messageHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                paint?.color = Color.WHITE
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)

        if (!drawn) {
            // canvasSize is held per instance, so each view keeps its own height.
            canvasSize = canvas.height
            // Integer division sets the dashes. With a height of 100, the pattern is 25 on, 50
            // off, then 50 on, 50 off three times.
            paint!!.pathEffect = DashPathEffect(
                floatArrayOf(
                    (canvasSize / 4).toFloat(),
                    (canvasSize - canvasSize / 4 * 2).toFloat(),
                    (canvasSize / 4 * 2).toFloat(),
                    (canvasSize - canvasSize / 4 * 2).toFloat(),
                    (canvasSize / 4 * 2).toFloat(),
                    (canvasSize - canvasSize / 4 * 2).toFloat(),
                    (canvasSize / 4 * 2).toFloat(),
                    (canvasSize - canvasSize / 4 * 2).toFloat(),
                ),
                0f,
            )
            drawn = true
        }
        // The square's side is this view's canvasSize, not this view's own width.
        canvas.drawRect(0f, 0f, canvasSize.toFloat(), canvasSize.toFloat(), paint!!)
    }
}
