/*
 * Sends the inverse of the row's checked state, read when invoked.
 */
package o

class ToggleAction(private val onToggle: (Boolean) -> Unit, private val toggle: DiagnosticsRow.CheckableRow) : Function0<Unit> {
    override fun invoke() {
        this.onToggle(!toggle.isChecked)
    }
}
