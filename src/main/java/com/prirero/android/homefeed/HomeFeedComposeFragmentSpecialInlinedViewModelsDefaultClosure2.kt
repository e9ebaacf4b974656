package com.prirero.android.homefeed

import shared.ViewModelStorage
import shared.ViewModelStoreHolder

internal class HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val owner: () -> ViewModelStoreHolder
) : () -> ViewModelStorage {
    /**
     * The owner is read on each call, not captured once, so the current store is returned.
     */
    override fun invoke(): ViewModelStorage {
        return owner().viewModelStore
    }
}
