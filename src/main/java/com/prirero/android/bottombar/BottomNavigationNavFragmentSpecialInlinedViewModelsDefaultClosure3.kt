/*
 * Wraps a producer and a fragment in a function that supplies a ViewModelProvider.Factory, calling
 * the producer again each time it runs.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The safe cast turns a null result, or one lacking HasDefaultViewModelProviderFactory, into null
 * rather than an exception, so the fragment's factory is used.
 */
class BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure3(private val producer: () -> Any?, private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  // Prefers the owner's default factory, falling back to the fragment's.
  override fun invoke(): ViewModelProvider.Factory = (producer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
