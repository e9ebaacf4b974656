@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// The layout API that the compiled spiral layout (app/SpiralMeasurePolicy, part composeb) calls under other names:
// a measure policy with renamed members, measured through Compose's (see o/MenuComposeApi.kt for the technique).

typealias IntrinsicScope = IntrinsicMeasureScope
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
typealias PlacedRect = Rect
typealias CursorHandleState = Offset

/** Compose's MeasurePolicy under the spiral's member names: measure, then min/max intrinsic width and height. */
interface MeasurePolicy {
    fun read(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult
    fun intrinsicSize(scope: IntrinsicScope, measurables: List<*>, value: Int): Int
    fun intrinsicExtent(scope: IntrinsicScope, measurables: List<*>, value: Int): Int
    fun read(scope: IntrinsicScope, measurables: List<*>, value: Int): Int
    fun write(scope: IntrinsicScope, measurables: List<*>, value: Int): Int
}

/** A measure scope whose layout hands its placement scope to the items measured in it. */
class MeasureScope(private val scope: androidx.compose.ui.layout.MeasureScope) {
    internal var placement: Placeable.PlacementScope? = null

    fun layout(width: Int, height: Int, alignmentLines: Map<AlignmentLine, Int>, block: (Placeable.PlacementScope) -> Unit) =
        scope.layout(width, height, alignmentLines) {
            placement = this
            block(this)
        }
}

class Measurable(private val measurable: androidx.compose.ui.layout.Measurable, private val scope: MeasureScope) {
    fun read(constraints: Long) = SpiralItem(measurable.measure(Constraints(constraints)), scope)
}

/** A measured item, placed in the placement scope of the layout that measured it. */
class SpiralItem(private val placeable: Placeable, private val scope: MeasureScope) {
    fun width() = placeable.width
    fun height() = placeable.height

    object Placement {
        fun place(item: SpiralItem, x: Int, y: Int, zIndex: Float?) =
            with(item.scope.placement!!) { item.placeable.place(x, y, zIndex ?: 0f) }
    }
}

object SizeUtils {
    /** Constraints.copy: a set bit of [default] keeps that bound (min width, max width, min height, max height). */
    fun withBounds(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, default: Int): Long {
        val c = Constraints(constraints)
        return c.copy(
            if (default and 1 != 0) c.minWidth else minWidth, if (default and 2 != 0) c.maxWidth else maxWidth,
            if (default and 4 != 0) c.minHeight else minHeight, if (default and 8 != 0) c.maxHeight else maxHeight,
        ).value
    }

    fun width(constraints: Long) = Constraints(constraints).maxWidth
    fun height(constraints: Long) = Constraints(constraints).maxHeight
}

object RectUtil {
    fun fromPoints(topLeft: Offset, bottomRight: Offset) = Rect(topLeft, bottomRight)
}

fun Offset.Companion.write(packed: Long) = Offset(packed)

/** Compose's default intrinsics of a measure policy: measured with the intrinsic constraints. */
object IntrinsicDefaults {
    private fun MeasurePolicy.measuring() = androidx.compose.ui.layout.MeasurePolicy { measurables, constraints ->
        val scope = MeasureScope(this)
        read(scope, measurables.map { Measurable(it, scope) }, constraints.value)
    }

    fun write(policy: MeasurePolicy, scope: IntrinsicScope, measurables: List<*>, height: Int) =
        with(policy.measuring()) { scope.minIntrinsicWidth(measurables as List<IntrinsicMeasurable>, height) }

    fun sizeOf(policy: MeasurePolicy, scope: IntrinsicScope, measurables: List<*>, width: Int) =
        with(policy.measuring()) { scope.minIntrinsicHeight(measurables as List<IntrinsicMeasurable>, width) }

    fun extentOf(policy: MeasurePolicy, scope: IntrinsicScope, measurables: List<*>, height: Int) =
        with(policy.measuring()) { scope.maxIntrinsicWidth(measurables as List<IntrinsicMeasurable>, height) }

    fun read(policy: MeasurePolicy, scope: IntrinsicScope, measurables: List<*>, width: Int) =
        with(policy.measuring()) { scope.maxIntrinsicHeight(measurables as List<IntrinsicMeasurable>, width) }
}
