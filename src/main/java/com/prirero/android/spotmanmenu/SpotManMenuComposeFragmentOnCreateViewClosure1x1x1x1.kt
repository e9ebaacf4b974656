/*
 * Suspend block that asks the fragment's view model to load the menu for navDoc; the scope goes
 * unused.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.CoroutineScope

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x1(
    private val fragment: SpotManMenuComposeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadMenu(fragment.navDoc)
    }
}
