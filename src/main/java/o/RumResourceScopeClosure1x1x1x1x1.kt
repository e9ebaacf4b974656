/*
 * Copies the enabled flag of each given semantics value into the holder's enabled state.
 */
package o

import kotlin.jvm.internal.Lambda

internal class RumResourceScopeClosure1x1x1x1x1(
    private val holder: ResourceIdHolder,
) : Lambda<Unit>(1), (CoreTextFieldSemantics) -> Unit {

    override fun invoke(semantics: CoreTextFieldSemantics) {
        holder.enabledState.setEnabled(semantics.isEnabled())
    }
}
