/*
 * Passes "write_a_post" twice plus the action to the fragment's view model; invoke throws
 * ClassCastException unless the action also implements AppScriptInfo.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction

internal class HomeFeedComposeFragmentWriteAPostBlockClosure1x1x1(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleAction(
            "write_a_post",
            "write_a_post",
            action as AppScriptInfo
        )
    }
}
