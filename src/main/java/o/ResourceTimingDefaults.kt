/*
 * Holds defaults: a spring of stiffness 400, a provider always returning Float.MAX_VALUE, and one
 * returning its int unchanged.
 */
package o

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.SpringSpec as MotionSpec

object ResourceTimingDefaults {

    val range: MotionSpec<Float> = spring(stiffness = 400.0f)

    val maxFloatProvider: (TelemetryEvent) -> Float = {
        Float.MAX_VALUE
    }

    val defaultMaxIntProvider = { self: TelemetryEvent, range: Any?, value: Int -> value }
}
