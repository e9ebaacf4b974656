/*
 * Returns the captured fragment unchanged on every invocation, acting as a zero-argument fragment
 * producer.
 */
package com.prirero.android.pdf.loading

import androidx.fragment.app.Fragment

class LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
