/*
 * Draws the diagnostics screen by handing Compose an explicit composer at every step: onCreate
 * passes the current composer to DiagnosticsContentLambda, DiagnosticsSectionView puts each
 * section in a card, and renderContent picks each row's layout and click handler by the row's
 * kind. renderContent opens a restart group under a fixed key and, when Compose keeps a scope for
 * it, registers DiagnosticsRowContent so that one row can be drawn again with the same activity,
 * state and view model. The static helpers read and write a dropdown's expanded flag and show an
 * error in a dialog owned by the activity.
 */
package com.prirero.android.ui.diagnostics

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import o.CheckableRowContent
import o.ClickableRowContent
import o.ConnectivityErrorHandler
import o.ConnectivityLongTaskHandler
import o.ConnectivitySchemaHandler
import o.composeWith
import o.DiagnosticsContentLambda
import o.DiagnosticsRow
import o.DiagnosticsRowContent
import o.DiagnosticsSection
import o.DownloadClosure
import o.DownloadClosure11
import o.DownloadClosure13
import o.DownloadClosure15
import o.DownloadClosure17
import o.DownloadClosure18
import o.SelectAction
import o.ToggleAction

/**
 * The diagnostics screen: the view model's sections, each a card of rows (data, clickable,
 * checkable and dropdown rows), under a top bar with a back button. Its Compose content is the
 * first commit's compiled lambdas (o.DiagnosticsContentLambda and the closures it reaches); the
 * views they call by name are here, in that compiled form (explicit composer and changed flags).
 */
class DiagnosticsActivity : ComponentActivity() {

    /**
     * ViewModelProvider is asked on each read; it hands back the instance already kept in this
     * activity's store, so every read shares one view model, and that view model survives
     * configuration changes.
     */
    internal val viewModel: DiagnosticsViewModel
        get() = ViewModelProvider(this)[DiagnosticsViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content object is made once and captured by the setContent lambda, which passes it
        // the composer of the running composition and a changed flag of 0.
        val content = DiagnosticsContentLambda(this)
        setContent { content.invoke(currentComposer, 0) }
    }

    /** One section of the list. */
    internal fun ItemRow(section: DiagnosticsSection, viewModel: DiagnosticsViewModel, composer: Composer, changed: Int) =
        DiagnosticsSectionView(section, viewModel, composer, changed)

    /**
     * Wraps one section in a full-width card with 8dp padding; DownloadClosure13 draws the inside
     * of the card and is given the caller's changed flags as they are.
     */
    private fun DiagnosticsSectionView(section: DiagnosticsSection, viewModel: DiagnosticsViewModel, composer: Composer, changed: Int) =
        composeWith<Unit>(composer) {
            Card(Modifier.fillMaxWidth().padding(8.dp)) {
                DownloadClosure13(section, this@DiagnosticsActivity, viewModel, changed).invoke(currentComposer, 0)
            }
        }

    /**
     * One menu entry showing the option's text; a click goes through DownloadClosure15, which is
     * built from the handler and this option.
     */
    fun DropdownItemView(option: String, onSelect: (String) -> Unit, composer: Composer, changed: Int) = composeWith<Unit>(composer) {
        DropdownMenuItem(onClick = DownloadClosure15(onSelect, option)) { Text(option) }
    }

    companion object {
        /**
         * Key of the restart group that renderContent opens around each row; it has to stay the
         * same between compositions so Compose can match the group again.
         */
        private const val ROW_GROUP = 1_401_211

        /** One row of a section, with the handlers of its kind. */
        @JvmStatic
        fun RowView(owner: DiagnosticsActivity, row: DiagnosticsRow, viewModel: DiagnosticsViewModel, composer: Composer, changed: Int) =
            renderContent(owner, DiagnosticsState(row), viewModel, composer, changed)

        /**
         * Data rows only draw their content, clickable rows send a select action through
         * ConnectivityErrorHandler, checkable rows send a toggle through ConnectivitySchemaHandler
         * and center their content vertically, and dropdown rows keep their own expanded flag; all
         * of them share a full-width modifier with 8dp vertical padding.
         */
        @JvmStatic
        fun renderContent(activity: DiagnosticsActivity, state: DiagnosticsState, viewModel: DiagnosticsViewModel, composer: Composer, changed: Int) {
            // Every path through this method must reach endRestartGroup below, because a group
            // left open unbalances the composer.
            val rowComposer = composer.startRestartGroup(ROW_GROUP)
            composeWith<Unit>(rowComposer) {
                val rowModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                when (val row = state.row) {
                    is DiagnosticsRow.DataRow -> Row(rowModifier) {
                        DownloadClosure11(row).invoke(this, currentComposer, 0)
                    }
                    is DiagnosticsRow.ClickableRow -> Row(rowModifier.clickable(onClick = DownloadClosure(SelectAction(ConnectivityErrorHandler(viewModel, state), row)))) {
                        ClickableRowContent(row).invoke(this, currentComposer, 0)
                    }
                    is DiagnosticsRow.CheckableRow -> Row(rowModifier.clickable(onClick = ToggleAction(ConnectivitySchemaHandler(viewModel, state), row)), verticalAlignment = Alignment.CenterVertically) {
                        CheckableRowContent(row).invoke(this, currentComposer, 0)
                    }
                    is DiagnosticsRow.DropdownRow -> {
                        // remember keeps the flag across recompositions of this row and starts it
                        // closed; it is tied to its place in the composition, so each dropdown row
                        // gets its own flag.
                        val expanded = remember { mutableStateOf(false) }
                        Row(rowModifier.clickable(onClick = DownloadClosure17(expanded))) {
                            DownloadClosure18(row, expanded, activity, ConnectivityLongTaskHandler(viewModel, state), 0).invoke(this, currentComposer, 0)
                        }
                    }
                }
            }
            // endRestartGroup returns null when nothing read inside the group can ask for a
            // redraw; otherwise DiagnosticsRowContent runs this row again with the same activity,
            // state, view model and changed flags.
            rowComposer.endRestartGroup()?.updateScope(DiagnosticsRowContent(activity, state, viewModel, changed))
        }

        @JvmStatic
        fun setExpanded(state: MutableState<Boolean>, expanded: Boolean) {
            // Writing the MutableState draws again every composable that read it.
            state.value = expanded
        }

        @JvmStatic
        fun isExpanded(state: MutableState<Boolean>): Boolean = state.value

        @JvmStatic
        fun showError(owner: DiagnosticsActivity, error: String) {
            // A message dialog with a single OK button; the null listener means the button only
            // dismisses it.
            AlertDialog.Builder(owner).setMessage(error).setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
