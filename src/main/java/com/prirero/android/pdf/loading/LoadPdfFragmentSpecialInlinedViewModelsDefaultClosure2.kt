/*
 * Each invocation calls the owner producer again and returns that owner's view-model store, so no
 * store is cached here.
 */
package com.prirero.android.pdf.loading

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return ownerProducer.invoke().viewModelStore
  }
}
