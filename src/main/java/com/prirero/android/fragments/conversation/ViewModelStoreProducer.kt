/*
 * Returns the ViewModelStore of the producer's result, cast to ViewModelStoreOwner; the cast
 * throws ClassCastException otherwise.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val any: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (any() as ViewModelStoreOwner).viewModelStore
    }

}
