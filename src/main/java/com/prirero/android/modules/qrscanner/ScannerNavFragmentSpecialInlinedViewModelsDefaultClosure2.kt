/*
 * Calls the provider and returns its ViewModelStore; the provider's result must be a
 * ViewModelStoreOwner or the cast throws.
 */
package com.prirero.android.modules.qrscanner

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ScannerNavFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val provider: Function0<Any>
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = (this.provider() as ViewModelStoreOwner).viewModelStore
}
