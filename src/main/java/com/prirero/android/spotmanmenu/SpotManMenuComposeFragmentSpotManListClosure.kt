/*
 * Fills the lazy list with one item per row: keys come from row ids, the content type is null for
 * every row, and ItemsIndexedItemContent draws each item. rows is passed as both rows and allRows,
 * so list-end checks look at the same list.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row
import common.ComposableLambda
import common.ListItemsScope

internal class SpotManMenuComposeFragmentSpotManListClosure(
    private val rows: List<Row>,
    private val isOffline: Boolean,
    private val isProfileEnabled: Boolean,
    private val flags: Int,
    private val fragment: SpotManMenuComposeFragment
) : Function1<ListItemsScope, Unit> {
    override fun invoke(scope: ListItemsScope) {
        val key = ItemsIndexedContentFunction(SpotManListKeyFunction, rows)
        val contentType = ItemsIndexedKeyFunction(rows)
        val itemContent = ItemsIndexedItemContent(
            rows = rows,
            allRows = rows,
            isOffline = isOffline,
            isProfileEnabled = isProfileEnabled,
            flags = flags,
            fragment = fragment
        )
        // Wraps the item content in a restartable composable lambda
        val composableContent = ComposableLambda(-1091073711, true)
        composableContent.read(itemContent)
        // The item count is rows.size, so every index the callbacks receive is within rows.
        scope.items(rows.size, key, contentType, composableContent)
    }
}
