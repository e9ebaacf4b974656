package com.prirero.android.offline.sessiondetails

import androidx.fragment.app.Fragment

class SessionDetailsFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
  /**
   * Returns the captured fragment itself as the owner producer.
   */
  override fun invoke(): Fragment {
    return fragment
  }
}
