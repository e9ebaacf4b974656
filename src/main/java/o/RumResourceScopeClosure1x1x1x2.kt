/*
 * Stores entered text in the holder's text state; only in mode does it first strip spaces,
 * truncate, and pass the result to the callback.
 */
package o

import androidx.compose.runtime.State as ActionStateHolder
import kotlin.jvm.internal.Lambda

internal class RumResourceScopeClosure1x1x1x2(
    private val holder: ResourceIdHolder,
    private val scope: RumScope?,
    private val rampState: ActionStateHolder<ActiveState?>,
    private val onTruncated: (String) -> Unit,
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(text: String) {
        var value = text
        if (holder.modeState.value) {
            // Spaces are kept only when the scope's active state allows them
            val allowSpaces = scope?.activeState?.allowSpaces == true
            if (!allowSpaces) {
                value = value.replace(" ", "")
            }
            // Caps at maxLength, or 30 with no ramp state: 40 characters become the first 30.
            value = value.take(rampState.value?.maxLength ?: 30)
            onTruncated(value)
        }
        holder.textState.set(value)
    }
}
