/*
 * Pull-to-refresh handler that reads the holder's query when it is called: an empty query clears
 * the view model, and any other query is searched again with true.
 */
package com.prirero.android.homefeed

internal class SearchSubmitAction(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : () -> Unit {
    override fun invoke() {
        val query = holder.searchQuery.value
        if (query.isEmpty()) {
            fragment.viewModel.clear()
        } else {
            fragment.viewModel.search(query, true)
        }
    }
}
