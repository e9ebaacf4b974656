/*
 * Bundles an animation's converter, value, duration and callback with its mutable start time,
 * velocity and last play time; startState and finished are each built once, at construction, from
 * startValue and true.
 */
package o

/**
 * Tracks the state of an animation.
 */
public class AnimationState<T, V : AnimationVectorBase>(
    startValue: T,
    public val converter: ValueConverter<T, V>,
    initialVelocity: V,
    internal var startTime: Long,
    value: T,
    duration: Long,
    callback: () -> Unit
) {

    private val value: T = value

    internal val duration: Long = duration

    public val callback: () -> Unit = callback

    public val startState: ValueState = TypeConverters.read(startValue, null)

    public val finished: ValueState = TypeConverters.read(true, null)

    public var velocity: V = TypeConverters.toVector(
        initialVelocity
    )

    /**
     * Starts at Long.MIN_VALUE and is internal, so only code in this module can move it.
     */
    internal var lastPlayTime: Long = Long.MIN_VALUE
}
