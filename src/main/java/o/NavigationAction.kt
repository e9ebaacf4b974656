/*
 * Wraps a diagnostics destination as a diagnostics intent, printed as Navigation(destination=...).
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsIntent as ActionSchemaType
import com.prirero.android.ui.diagnostics.Destination

data class NavigationAction(val destination: Destination) : ActionSchemaType() {
    override fun toString(): String = "Navigation(destination=$destination)"
}
