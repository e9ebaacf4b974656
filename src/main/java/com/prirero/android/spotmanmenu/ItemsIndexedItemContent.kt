/*
 * Composes one menu row by index, choosing the MenuRowViews function by the row's type and binding
 * click actions to the row, the Context read from composition and the fragment. Change bits from
 * the caller let it skip recomposition when scope and index are unchanged; tab-bar and
 * unrecognised rows draw nothing.
 */
@file:OptIn(InternalComposeApi::class)

package com.prirero.android.spotmanmenu

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.InternalComposeApi
import androidx.preference.PreferenceGroup
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import common.ComposerHolder
import common.ComposerScope
import common.MenuRowViews
import common.SnackbarMeasure
import kotlin.jvm.internal.Intrinsics

class ItemsIndexedItemContent(
    private val rows: List<Row>,
    private val allRows: List<Any>,
    private val isOffline: Boolean,
    private val isProfileEnabled: Boolean,
    private val flags: Int,
    private val fragment: SpotManMenuComposeFragment
) : Function4<LazyItemScope, Int, ComposerScope, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: ComposerScope, bits: Int) {
        var dirty = bits
        // When the caller left the scope's slot empty, ask the composer: 4 means changed, 2 means
        // same.
        if (bits and 0xE == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Index slot likewise: 32 changed, 16 same.
        if (bits and 0x70 == 0) {
            dirty = dirty or if (composer.changedInt(index)) 32 else 16
        }
        // 146 = 2 + 16 + 128 under mask 0x2DB: skip only when scope and index are unchanged, the
        // third slot reads 128, bit 0 is clear and skipping is allowed.
        if (dirty and 0x2DB == 146 && composer.skipping) {
            composer.skipCurrentGroup()
        } else {
            // Composition trace marker
            if (ComposerHolder.tracer?.isTraceInProgress() == true) {
                Intrinsics.checkNotNullParameter(
                 "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)", "")
            }
            val row = rows[index]
            // lastIndex is tested first so index + 1 stays in range; with rows Header, Item, Sync,
            // indices 1 and 2 are list ends.
            val isListEnd = index == allRows.lastIndex || allRows[index + 1] is SyncRow
            val context = composer.consume(SnackbarMeasure.contextKey()) as Context
            when (row) {
                is HeaderRow -> {
                    // Each branch uses its own group key, so a type change at one index does not
                    // reuse the old row's state; every start needs its end.
                    composer.startReplaceableGroup(188793340)
                    MenuRowViews.headerRow(row, composer, 8)
                    composer.endReplaceableGroup()
                }
                is ItemRow -> {
                    composer.startReplaceableGroup(188793409)
                    // The third argument is true only when not offline and the row isn't
                    // availableOffline.
                    MenuRowViews.itemRow(
                        row,
                        isListEnd,
                        !isOffline && !row.availableOffline,
                        ExecuteTargetsAction(row, context),
                        composer, 8
                    )
                    composer.endReplaceableGroup()
                }
                is ProfileRow -> {
                    composer.startReplaceableGroup(188793800)
                    // Flags are 8 plus bits 10-12 of the captured flags shifted into bits 4-6;
                    // flags 1024 gives 16, so 24.
                    MenuRowViews.profileRow(
                        row,
                        isProfileEnabled,
                        ProfileExecuteTargetsAction(row, context),
                        OpenEventsListAction(fragment),
                        composer,
                        8 or (flags shr 6 and 0x70)
                    )
                    composer.endReplaceableGroup()
                }
                is SyncRow -> {
                    composer.startReplaceableGroup(188794381)
                    MenuRowViews.syncRow(
                        row,
                        isListEnd,
                        SyncRefreshAction(fragment),
                        composer, 8
                    )
                    composer.endReplaceableGroup()
                }
                is TabBarItemRow -> {
                    composer.startReplaceableGroup(188794488)
                    composer.endReplaceableGroup()
                }
                else -> {
                    composer.startReplaceableGroup(188794597)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
