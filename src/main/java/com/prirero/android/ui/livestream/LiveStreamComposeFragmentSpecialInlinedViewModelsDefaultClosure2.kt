/*
 * Each invoke calls the owner provider again and returns that owner's viewModelStore, so the owner
 * is looked up only when a store is requested.
 */
package com.prirero.android.ui.livestream

import kotlin.jvm.functions.Function0

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LiveStreamComposeFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProvider: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProvider().viewModelStore
}
