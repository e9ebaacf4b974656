/*
 * Click handler for the write-a-post button: passes the stored navigation action to the fragment's
 * view model.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction

internal class FabClickLambda(
    private var fragment: HomeFeedComposeFragment,
    private var navigationAction: NavigationBarAction
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws if the action is not an AppScriptInfo.
        this.fragment.viewModel.handleAction("write_a_post_fab", "write_a_post_fab",
            this.navigationAction as AppScriptInfo)
    }
}
