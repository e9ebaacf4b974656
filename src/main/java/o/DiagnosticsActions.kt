/*
 * Publishes diagnostics sections as an observable StateFlow and lets callers apply keyed values or
 * clear them.
 */
package o

import o.DiagnosticsSection as DiagnosticItem
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow

interface DiagnosticsActions {
    val state: StateFlow<List<DiagnosticItem>>
    fun handle(key: DiagnosticsKey, value: Any?): Boolean
    fun clear()
}
