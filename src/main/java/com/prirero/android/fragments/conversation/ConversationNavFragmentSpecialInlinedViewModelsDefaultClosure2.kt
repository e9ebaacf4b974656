/*
 * Each call invokes the owner provider afresh and returns that owner's store, so the owner is
 * looked up at call time rather than at construction.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ConversationNavFragmentSpecialInlinedViewModelsDefaultClosure2(
        private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
