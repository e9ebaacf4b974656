/*
 * Click action that passes the captured row's key to the select callback.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class SelectAction(private val onSelect: (DiagnosticsKey) -> Unit, private val item: DiagnosticsRow.ClickableRow) : Function0<Unit> {
    override fun invoke() {
        this.onSelect(item.key)
    }
}
