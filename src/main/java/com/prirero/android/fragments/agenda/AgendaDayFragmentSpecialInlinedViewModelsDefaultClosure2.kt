/*
 * Looks up the ViewModelStore lazily: each call runs the owner producer and casts the result to
 * ViewModelStoreOwner, which throws if the result is not an owner.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AgendaDayFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
