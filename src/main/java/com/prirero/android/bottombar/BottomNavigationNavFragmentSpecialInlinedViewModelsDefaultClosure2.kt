/*
 * Turns a producer into a function that yields the produced owner's ViewModelStore.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure2(private val producer: () -> Any?) : () -> ViewModelStore {
  /**
   * The producer is called anew on every invocation, and the cast throws if it returns null or a
   * non-owner.
   */
  override fun invoke(): ViewModelStore = (producer() as ViewModelStoreOwner).viewModelStore
}
