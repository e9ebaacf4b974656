/*
 * Diagnostics intent carrying which key's dropdown changed and the chosen value.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsIntent
import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class DropdownSelectedIntent(val key: DiagnosticsKey, val selectedValue: String): DiagnosticsIntent()
