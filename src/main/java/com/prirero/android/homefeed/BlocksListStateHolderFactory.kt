/*
 * Supplies a fresh BlocksListStateHolder on each call, reading the fragment's navDoc at that
 * moment rather than at construction.
 */
package com.prirero.android.homefeed

internal class BlocksListStateHolderFactory(private val fragment: HomeFeedComposeFragment) :
        () -> HomeFeedComposeFragment.BlocksListStateHolder {
    override fun invoke(): HomeFeedComposeFragment.BlocksListStateHolder {
        return HomeFeedComposeFragment.BlocksListStateHolder(fragment.navDoc)
    }
}
