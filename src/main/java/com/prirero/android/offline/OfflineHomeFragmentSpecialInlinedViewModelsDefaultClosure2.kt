/*
 * Each call runs the owner provider again and casts its result to ViewModelStoreOwner to return
 * that owner's store; a result that is not an owner throws ClassCastException.
 */
package com.prirero.android.offline

import androidx.lifecycle.ViewModelStore as ViewModelStorage
import androidx.lifecycle.ViewModelStoreOwner as ViewModelStoreHolder

class OfflineHomeFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProvider: Function0<Any>) : Function0<ViewModelStorage> {

    override fun invoke(): ViewModelStorage {
        return (ownerProvider() as ViewModelStoreHolder).viewModelStore
    }
}
