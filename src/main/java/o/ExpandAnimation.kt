/*
 * Moves a shared progress state one frame at a time. The sweep goes from startSweep to endSweep,
 * the rotation goes from startRotation to floor(startRotation / 0.8) + 1, and alpha fades from 1
 * to 0, with the view invalidated after each change.
 */
package o

import android.view.animation.Animation
import android.view.animation.Transformation

internal class ExpandAnimation(private val state: ProgressDrawable.ExpandAnimationState) : Animation() {

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // For example, a startRotation of 1.0 gives floor(1.25) + 1 = 2.0, so the rotation ends at
        // 2.0.
        val endAngleOffset = (Math.floor((state.startRotation / 0.8f).toDouble()) + 1.0).toFloat()
        val newSweepAngle = state.startSweep + ((state.endSweep - state.startSweep).times(interpolatedTime))
        state.sweep = newSweepAngle
        state.view.invalidateDrawable(null)
        val newEndAngle = state.startRotation + ((endAngleOffset - state.startRotation).times(interpolatedTime))
        state.rotation = newEndAngle
        state.view.invalidateDrawable(null)
        // Alpha is written only when it changes, so a repeated frame time skips the third
        // invalidation.
        val newAlpha = 1 - interpolatedTime
        if (newAlpha != state.alpha) {
            state.alpha = newAlpha
            state.view.invalidateDrawable(null)
        }
    }
}
