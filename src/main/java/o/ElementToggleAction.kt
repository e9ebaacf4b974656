/*
 * Carries a diagnostics key and the boolean to apply to it, as a diagnostics intent printed under
 * the name ElementToggleIntent.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsIntent as SchemaType
import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class ElementToggleAction(
    val key: DiagnosticsKey,
    val toggleValue: Boolean
) : SchemaType() {
    override fun toString(): String = "ElementToggleIntent(key=$key, toggleValue=$toggleValue)"
}
