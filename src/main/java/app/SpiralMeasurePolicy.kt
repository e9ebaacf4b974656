/*
 * Measures every child against loosened constraints and places the children along an outward
 * spiral that starts at the center. Each child is tried at successive spiral angles until its
 * rectangle lies inside the bounds and overlaps no earlier child, or until the spiral passes twice
 * the bounds. The angle is shared across children, so each later child continues outward from
 * where the previous one landed.
 */
package app

object SpiralMeasurePolicy : MeasurePolicy {

    override fun read(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        val looseConstraints = SizeUtils.withBounds(constraints, 0, 0, 0, 0, 10)
        val width = SizeUtils.width(looseConstraints)
        val height = SizeUtils.height(looseConstraints)
        // Scales the horizontal spiral offset; e.g. width 400 and height 300 give 2.0, so x moves
        // twice as far as y for the same angle.
        val ratio = width * 1.5 / height
        var angle = 0.0
        val measuredItems = measurables.map { it.read(looseConstraints) }
        val placedRects = ArrayList<PlacedRect>()
        return scope.layout(width, height, emptyMap()) { _ ->
            for (spiralItem in measuredItems) {
                // At angle 0 the offsets vanish and the item is centered; the offset radius grows
                // with the angle in radians.
                var x = ((width - spiralItem.width()) / 2 + angle * ratio * Math.cos(angle)).toInt()
                var y = ((height - spiralItem.height()) / 2 + angle * Math.sin(angle)).toInt()
                // Each corner is packed as float bits, with x in the high 32 bits and y in the low
                // 32.
                var rect = RectUtil.fromPoints(
                    CursorHandleState.write(x.toFloat().toBits().toLong() shl 32 or (y.toFloat().toBits().toLong() and 0xffffffffL)),
                    CursorHandleState.write((spiralItem.width() + x).toFloat().toBits().toLong() shl 32 or ((spiralItem.height() + y).toFloat().toBits().toLong() and 0xffffffffL))
                )
                // Walk outward along the spiral until the item lies inside the bounds without
                // overlapping an already placed item, or the spiral leaves twice the bounds.
                do {
                    val outside = rect.top < 0f || rect.bottom > height || rect.left < 0f || rect.right > width
                    if (!outside && placedRects.none { it.overlaps(rect) }) {
                        break
                    }
                    angle += 0.1
                    x = ((width - spiralItem.width()) / 2 + angle * ratio * Math.cos(angle)).toInt()
                    y = ((height - spiralItem.height()) / 2 + angle * Math.sin(angle)).toInt()
                    rect = RectUtil.fromPoints(
                        CursorHandleState.write(x.toFloat().toBits().toLong() shl 32 or (y.toFloat().toBits().toLong() and 0xffffffffL)),
                        CursorHandleState.write((spiralItem.width() + x).toFloat().toBits().toLong() shl 32 or ((spiralItem.height() + y).toFloat().toBits().toLong() and 0xffffffffL))
                    )
                } while (!(rect.left < width * -2) && !(rect.right > width shl 1) && !(rect.top < height * -2) && !(rect.bottom > height shl 1))
                // When the spiral passes twice the bounds, the last tried rectangle is kept and
                // used even if it is outside the bounds or overlapping.
                placedRects.add(rect)
                SpiralItem.Placement.place(spiralItem, x, y, null)
            }
        }
    }

    /**
     * All four intrinsic queries delegate to IntrinsicDefaults with this policy.
     */
    override fun intrinsicSize(scope: IntrinsicScope, measurables: List<*>, value: Int): Int =
        IntrinsicDefaults.write(this, scope, measurables, value)

    override fun intrinsicExtent(scope: IntrinsicScope, measurables: List<*>, value: Int): Int =
        IntrinsicDefaults.sizeOf(this, scope, measurables, value)

    override fun read(scope: IntrinsicScope, measurables: List<*>, value: Int): Int =
        IntrinsicDefaults.extentOf(this, scope, measurables, value)

    override fun write(scope: IntrinsicScope, measurables: List<*>, value: Int): Int =
        IntrinsicDefaults.read(this, scope, measurables, value)
}
