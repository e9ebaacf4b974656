package com.prirero.android.fragments.agenda

import o.ViewModelStore
import o.ViewModelStoreOwner

/**
 * Throws ClassCastException if the producer returns something that is not a ViewModelStoreOwner.
 */
class AgendaDayFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
