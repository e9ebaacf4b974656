package o

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/**
 * Defines a border by its [width] and [brush].
 *
 * @param width The width of the border.
 * @param brush The [Brush] to fill the border with.
 */
class BorderStroke constructor(
    val width: Dp,
    val brush: Brush
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a BorderStroke, including null, is unequal.
        val radius = other as? BorderStroke ?: return false
        return (width == radius.width && brush == radius.brush)
    }

    /**
     * Combines the same two fields that equals compares, so equal strokes hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        return result
    }

    override fun toString(): String = "BorderStroke(width=$width, brush=$brush)"
}
