/*
 * Abstracts a snapping scroll layout: positions, page sizes, snap count, direction and snapping
 * state, plus a snap target derived from fling velocity, a decay spec and a distance cap.
 */
package o

import androidx.compose.animation.core.DecayAnimationSpec as DecaySpec

abstract class SnapperLayoutInfo {
    abstract fun getCurrentPosition(): Int

    abstract fun getLastPosition(): Int

    abstract fun findSnapPosition(velocity: Float, scroll: DecaySpec<Float>, maxDistance: Float): Int

    abstract fun getPageSize(index: Int): Int

    abstract fun getSnapCount(): Int

    abstract fun isRtl(): Boolean

    abstract fun isSnapping(): Boolean

    abstract fun getItemInfo(): SnapperLayoutItemInfo
}
