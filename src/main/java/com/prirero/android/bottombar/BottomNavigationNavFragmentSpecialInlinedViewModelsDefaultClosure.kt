/*
 * Wraps a fragment in a no-argument function that returns that fragment.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment

class BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
  /**
   * Each call returns the same instance passed at construction.
   */
  override fun invoke() = fragment
}
