/*
 * Two-Float callback that stores only its first argument into a Float MutableState.
 */
package o

import androidx.compose.runtime.MutableState as ValueHolder

internal class FloatSetterLambda(
    private val holder: ValueHolder<Float>,
) : (Float, Float) -> Unit {

    override fun invoke(value: Float, other: Float) {
        holder.value = value
    }
}
