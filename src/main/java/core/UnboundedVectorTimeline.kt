/*
 * Contract for vector motion set only by a start value and start rate, without a target:
 * implementations give a threshold, a total time, per-time results and an end value.
 */
package core

import androidx.compose.animation.core.AnimationVector as StateVector

public interface UnboundedVectorTimeline<V : StateVector> {

    public fun threshold(): Float

    public fun totalTime(
        start: V,
        startRate: V,
    ): Long

    public fun resolveAt(
        time: Long,
        start: V,
        startRate: V,
    ): V

    public fun endValue(
        start: V,
        startRate: V,
    ): V

    public fun sampleAt(
        time: Long,
        start: V,
        startRate: V,
    ): V
}
