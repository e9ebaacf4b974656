/*
 * Reloads the paging adapter for every session update string received; the string itself is not
 * used.
 */
package com.prirero.android.fragments.agenda

class AgendaDayFragmentSubscribeClosure3x2(private val fragment: AgendaDayFragment) : suspend (String) -> Unit {
    override suspend operator fun invoke(update: String) {
        fragment.pagingAdapter.refresh()
    }
}
