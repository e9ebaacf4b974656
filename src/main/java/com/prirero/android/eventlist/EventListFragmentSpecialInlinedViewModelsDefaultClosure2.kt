package com.prirero.android.eventlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Resolves the view model store of the owner supplied by the producer.
class EventListFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * The owner is fetched on each call, so the store comes from whatever owner the producer
     * currently returns.
     */
    override fun invoke(): ViewModelStore = ownerProvider.invoke().viewModelStore
}
