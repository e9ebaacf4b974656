package com.prirero.android.offline.sessiondetails

import o.ViewModelStore
import o.ViewModelStoreOwner

class SessionDetailsFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // Calls the producer on every invocation, so the store always comes from the current owner.
    return ownerProducer.invoke().viewModelStore
  }
}
