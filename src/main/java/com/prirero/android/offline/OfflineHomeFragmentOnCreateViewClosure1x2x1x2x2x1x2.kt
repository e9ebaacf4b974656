package com.prirero.android.offline

import android.content.Intent
import androidx.preference.PreferenceGroup
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import common.BroadcastSender
import common.ComposableLambda
import common.ContentView
import common.DerivedStates
import common.ListContentScope
import common.OfflineHomeState
import common.RowItems
import common.TabNavigation
import common.UiComposer
import common.ValueState

/**
 * List content of the offline home screen: one entry per row.
 */
internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x2(
    private val state: OfflineHomeState,
    private val contentView: ContentView
) : (ListContentScope) -> Unit {

    override fun invoke(scope: ListContentScope) {
        // Derived from state.rows, so the list re-reads the rows whenever that value changes.
        val rowsState = DerivedStates.of { state.rows }
        val rows = rowsState.current() as List<*>
        val size = rows.size
        // Every item gets a null content type, so all rows share one type; the index lookup still
        // fails for an index that is out of range.
        val contentType: (Int) -> Any? = { index ->
            rows[index]
            null
        }
        val content: (PreferenceGroup.read, Int, UiComposer, Int) -> Unit = { itemScope, index, composer, changed ->
            var dirty = changed
            if ((changed and 0xe) == 0) {
                // Records whether the item scope changed, as 4 for changed and 2 for unchanged,
                // when the caller did not already say.
                dirty = (if (composer.hasChanged(itemScope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                // Same for the index: 32 for changed, 16 for unchanged.
                dirty = dirty or (if (composer.hasChangedInt(index)) 32 else 16)
            }
            if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipGroup()
            } else {
                val row = rows[index] as Row
                // The last row is flagged so that row can be drawn differently from the rest.
                val isLast = index == rowsOf(rowsState).lastIndex
                if (row is ItemRow) {
                    // Each branch opens its own keyed group, so switching a row's type at a
                    // position replaces that group instead of reusing it.
                    composer.startGroup(1718519656)
                    RowItems.RowItem(row, isLast, false, {
                        // A null target does nothing; each target is sent as its own broadcast.
                        row.target?.forEach { target ->
                            val context = contentView.context
                            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                            intent.putExtra("target", target)
                            BroadcastSender.getInstance(context).send(intent)
                        }
                    }, composer, 392)
                    composer.endGroup()
                } else if (row is TabBarItemRow) {
                    composer.startGroup(1718520402)
                    RowItems.TabRowItem(row, isLast, false, {
                        // Tabs are opened by row title, so two tab rows with the same title open
                        // the same tab.
                        TabNavigation.navigator().openTab(row.title)
                    }, composer, 392)
                    composer.endGroup()
                } else {
                    // Other row types render nothing.
                    composer.startGroup(1718521042)
                    composer.endGroup()
                }
            }
        }
        val composableLambda = ComposableLambda(-1091073711, true)
        composableLambda.update(content)
        scope.addItems(size, null, contentType, composableLambda)
    }

    companion object {
        /** Reads the current rows from the derived rows state. */
        @JvmStatic
        fun rowsOf(rowsState: ValueState<*>): List<*> = rowsState.current() as List<*>
    }
}
