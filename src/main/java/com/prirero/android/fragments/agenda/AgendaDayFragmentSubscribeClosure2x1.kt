/*
 * Handles the paging adapter's combined load states. The progress bar shows while a refresh is
 * loading. After the first finished refresh, the list scrolls once to the current or next session.
 * The no-data view shows only when the refresh failed.
 */
package com.prirero.android.fragments.agenda

import android.content.res.Resources
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import common.toggle

class AgendaDayFragmentSubscribeClosure2x1(private val fragment: AgendaDayFragment) : suspend (CombinedLoadStates) -> Unit {
    override suspend operator fun invoke(loadStates: CombinedLoadStates) {
        fragment.binding.progressBar.toggle(loadStates.refresh is LoadState.Loading)

        if (loadStates.refresh is LoadState.NotLoading) {
            // getAndSet(true) lets the scroll run only after the first completed refresh, so later
            // refreshes keep the user's position.
            if (!fragment.listScrolled.getAndSet(true)) {
                val currentOrNextEventId = fragment.findCurrentOrNextSessionId(fragment.pagingAdapter)

                // The fold keeps the largest index whose id matches, or 0 when none matches; for
                // example, matches at indices 2 and 5 give 5.
                val suggestedPosition: Int = fragment.pagingAdapter.snapshot().items
                        .foldIndexed(0) { index, acc, eventItem ->
                            if (currentOrNextEventId == eventItem.id) {
                                acc.coerceAtLeast(index)
                            } else {
                                acc
                            }
                        }

                // Only scroll while the fragment is attached.
                if (fragment.context != null) {
                    fragment.binding.recyclerView.scrollToPosition(suggestedPosition)
                    // Scrolls back by 16 dp converted to pixels, for example 48 px at density 3,
                    // which brings content above the target row into view.
                    fragment.binding.recyclerView.scrollBy(0, -(16f * Resources.getSystem().displayMetrics.density).toInt())
                }
            }
        }
        // Any refresh error shows the no-data view; Loading and NotLoading both hide it.
        when (loadStates.refresh) {
            is LoadState.Error -> fragment.showNoData()
            else -> fragment.hideNoData()
        }
    }
}
