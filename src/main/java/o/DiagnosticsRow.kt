/*
 * Models diagnostics list rows as a sealed hierarchy, so a when over DiagnosticsRow can cover
 * every kind without an else branch; each kind carries a DiagnosticsKey plus its own display
 * fields.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * Each data class overrides key in its primary constructor, so the key is part of its generated
 * equals and hashCode.
 */
sealed class DiagnosticsRow(open val key: DiagnosticsKey) {

    data class DataRow(
        override val key: DiagnosticsKey,
        val title: String,
        val value: String
    ) : DiagnosticsRow(key)

    data class ClickableRow(
        override val key: DiagnosticsKey,
        val value: String
    ) : DiagnosticsRow(key)

    /**
     * Nothing checks that selectedValue appears in possibleValues.
     */
    data class DropdownRow(
        override val key: DiagnosticsKey,
        val title: String,
        val selectedValue: String,
        val possibleValues: List<String>
    ) : DiagnosticsRow(key)

    data class CheckableRow(
        override val key: DiagnosticsKey,
        val value: String,
        val isChecked: Boolean
    ) : DiagnosticsRow(key)

}
