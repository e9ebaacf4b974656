/*
 * Setter callback writing each received Boolean into the wrapped mutable state, which readers then
 * observe.
 */
package o

import androidx.compose.runtime.MutableState as BooleanState

import kotlin.jvm.internal.Lambda

internal class RumResourceScopeClosure1x1x2x2x1(
    private val state: BooleanState<Boolean>,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        state.value = value
    }
}
