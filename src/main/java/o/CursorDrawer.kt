/*
 * Draws a text field's cursor from a CursorState. The width comes from a dp value or, when that
 * value is NaN, from CursorWidthCalculator, and the alpha is read from the state's holder on each
 * call. Subclasses attach to and detach from a CursorHost through bind and unbind.
 */
package o

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State as ActionStateHolder
import androidx.compose.ui.graphics.drawscope.DrawScope as TextFieldState
import app.current

abstract class CursorDrawer : WrappedEventMapper {

    /**
     * The protected constructor leaves this unset, so a subclass using that constructor must
     * assign state before drawCursor runs.
     */
    lateinit var state: CursorState

    protected constructor()

    constructor(visible: Boolean, holder: ActionStateHolder<SpacingArrangement>) {
        state = CursorState(visible, holder)
    }

    abstract fun bind(host: CursorHost, scope: CoroutineScope)

    abstract fun unbind(host: CursorHost)

    fun drawCursor(textField: TextFieldState, widthDp: Float, offset: Long) {
        val state = this@CursorDrawer.state

        val width = if (widthDp.isNaN()) {
            CursorWidthCalculator.compute(textField as SnapshotEmptyLambda, state.isRtl, textField.text)
        } else {
            textField.toPx(widthDp)
        }

        val alpha = ((state.alpha.source.value as ActionStateHolder<*>).current() as Number).toFloat()
        // A zero or negative alpha skips drawing entirely.
        if (alpha > 0) {
            val color = offset.withAlpha(alpha)
            // Only right-to-left text goes through the clipped path; left-to-right text is drawn
            // without a clip.
            if (state.isRtl) {
                // clip to the field's bounds while drawing, then restore the previous state
                val clipWidth = CursorMetrics.width(textField.text)
                val clipHeight = CursorMetrics.height(textField.text)
                val clipMode = CursorPaint.color()
                val drawContext = textField.valueChange()
                val previousSize = drawContext.size
                drawContext.canvas.save()
                drawContext.transform.clipRect(0f, 0f, clipWidth, clipHeight, clipMode)
                TextFieldDrawer.draw(textField, color, width)
                drawContext.canvas.restore()
                drawContext.size = previousSize
            } else {
                TextFieldDrawer.draw(textField, color, width)
            }
        }
    }
}
