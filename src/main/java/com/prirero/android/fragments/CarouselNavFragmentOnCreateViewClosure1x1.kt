/*
 * Hides the fragment's progress view when a list arrives; a null navView or absent progress view
 * leaves the screen unchanged.
 */
package com.prirero.android.fragments

import android.view.View
import o.ActiveActionScope

class CarouselNavFragmentOnCreateViewClosure1x1(private val fragment: CarouselNavFragment) :
    suspend (List<*>) -> Unit {

  override suspend fun invoke(items: List<*>) {
    (fragment.navView as ActiveActionScope?)?.takeIf { it.bars().progressView != null }?.apply {
      bars().progressView!!.visibility = View.GONE
    }
  }
}
