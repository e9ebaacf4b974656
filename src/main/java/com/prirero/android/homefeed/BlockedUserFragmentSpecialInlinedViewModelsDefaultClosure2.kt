/*
 * Looks up a view model store from the provider's owner.
 */
package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStore as ModelStore
import androidx.lifecycle.ViewModelStoreOwner as ModelStoreOwner

class BlockedUserFragmentSpecialInlinedViewModelsDefaultClosure2(
	private val owner: Function0<*>,
) : Function0<ModelStore> {
	override fun invoke(): ModelStore {
		val store = owner()
		// The provider must return a ViewModelStoreOwner, or this cast throws.
		return (store as ModelStoreOwner).viewModelStore
	}
}
