package o

import android.graphics.drawable.Drawable

/**
 * A circular progress drawable's finishing state (swiperefreshlayout's package-private ring stands in its place): the
 * sweep and rotation that [ExpandAnimation] blends from their start values, its alpha, and the view that redraws it.
 */
internal object ProgressDrawable {

    internal class ExpandAnimationState(@JvmField val view: Drawable.Callback) {
        @JvmField var startSweep: Float = 0f
        @JvmField var endSweep: Float = 0f
        @JvmField var startRotation: Float = 0f
        @JvmField var sweep: Float = 0f
        @JvmField var rotation: Float = 0f
        @JvmField var alpha: Float = 1f
    }
}
