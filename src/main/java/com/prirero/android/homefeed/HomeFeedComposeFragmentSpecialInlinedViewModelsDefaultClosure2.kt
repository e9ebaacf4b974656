/*
 * Calls the owner supplier on each invocation and returns its view model store, fetching nothing
 * in advance.
 */
package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val owner: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
