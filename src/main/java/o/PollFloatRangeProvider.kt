/*
 * Builds a new range object from two observed float states, reading their current values again on
 * every invocation.
 */
package o

import androidx.compose.runtime.State as ValueHolder

class PollFloatRangeProvider(
    private val start: ValueHolder<Float>,
    private val end: ValueHolder<Float>
) : Function0<ToggleableTriStateToggleableClosure4x1> {

    override fun invoke(): ToggleableTriStateToggleableClosure4x1 {
        val f = this.start.value
        return ToggleableTriStateToggleableClosure4x1(f.toFloat(), this.end.value.toFloat())
    }
}
