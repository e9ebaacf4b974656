/*
 * Maps a value through a cubic Bézier curve from (0,0) to (1,1) with control points (p1x, 0) and
 * (p2x, 1). transform finds the curve parameter whose x is close to the input, then returns that
 * parameter's y. equals and hashCode use all four control coordinates.
 */
package o

import androidx.compose.animation.core.Easing as FloatTransform

class CubicBezierTransform(private val p1x: Float, private val p2x: Float) : FloatTransform {
    private val p1y = 0.0f
    private val p2y = 1.0f

    override fun transform(f: Float): Float {
        // Inputs of 0, 1, values outside that range and NaN are returned unchanged.
        if (!(f > 0.0f && f < 1.0f)) {
            return f
        }
        // Bisection on the curve parameter until x is close enough to the input
        var f2 = 0.0f
        var f3 = 1.0f
        while (true) {
            val f4 = (f2 + f3) / 2.0f
            val f5 = 1.0f - f4
            val f6 = f4 * f4 * f4
            val f7 = p1x * 3.0f * f5 * f5 * f4 + p2x * 3.0f * f5 * f4 * f4 + f6
            // For example, with p1x = p2x = 0.5 and f = 0.5, the first midpoint t = 0.5 gives x =
            // 0.5, so y = 0.375 + 0.125 = 0.5 is returned at once.
            if (Math.abs(f - f7) < 0.001f) {
                return p1y * 3.0f * f5 * f5 * f4 + p2y * 3.0f * f5 * f4 * f4 + f6
            } else if (f7 < f) {
                val f8 = f4
                f2 = f8
            } else {
                f3 = f4
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CubicBezierTransform) {
            return false
        }
        if (p1x != other.p1x || p1y != other.p1y || p2x != other.p2x || p2y != other.p2y) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (((((java.lang.Float.floatToIntBits(p1x) * 31) + java.lang.Float.floatToIntBits(p1y)) * 31) + java.lang.Float.floatToIntBits(p2x)) * 31) + java.lang.Float.floatToIntBits(p2y)
    }
}
