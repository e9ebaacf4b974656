package com.prirero.android.fragments

import o.ViewModelStore
import o.ViewModelStoreOwner

/**
 * Resolves the owner lazily on each call, so the store is looked up only when requested.
 */
public class ViewModelStoreLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
