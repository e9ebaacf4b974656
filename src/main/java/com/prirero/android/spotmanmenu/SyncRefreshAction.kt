/*
 * Sync row's refresh action: each call asks the fragment's view model to sync.
 */
package com.prirero.android.spotmanmenu

internal class SyncRefreshAction(private val fragment: SpotManMenuComposeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.sync()
    }
}
