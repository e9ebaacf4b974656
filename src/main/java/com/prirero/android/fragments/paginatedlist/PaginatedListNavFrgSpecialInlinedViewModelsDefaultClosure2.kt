/*
 * Returns the view-model store of the owner that the supplier yields, asking the supplier again on
 * each call.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PaginatedListNavFrgSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProvider: () -> Any?,
) : () -> ViewModelStore {
    override fun invoke() = (ownerProvider.invoke() as ViewModelStoreOwner).viewModelStore
}
