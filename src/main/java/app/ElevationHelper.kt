package app

// app/ElevationProvider: Compose's duration-based vectorized animation spec (VectorizedDurationBasedAnimationSpec over
// the served animation-core; read = its duration, write = its delay, in ms) and the defaults its interfaces give.

typealias Renderable = androidx.compose.animation.core.AnimationVector
typealias Layoutable<V> = androidx.compose.animation.core.VectorizedFiniteAnimationSpec<V>

object ElevationHelper {
    object Defaults {
        /** The velocity at the end of [spec]'s animation (the served spec's own end velocity). */
        fun <V : Renderable> write(spec: Layoutable<V>, initialValue: V, targetValue: V, initialVelocity: V): V =
            spec.getEndVelocity(initialValue, targetValue, initialVelocity)
    }
}

/** Work a host runs when asked; ElevationProvider's task runs the one its reference names. */
fun interface ContentHost {
    fun execute()

    class Ref(@JvmField val target: ContentHost)
}
