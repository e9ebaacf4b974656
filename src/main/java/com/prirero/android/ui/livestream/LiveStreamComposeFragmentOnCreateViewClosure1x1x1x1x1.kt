/*
 * Adapts a plain action into an OnBackPressedCallback handler, ignoring the callback argument on
 * each call.
 */
package com.prirero.android.ui.livestream

import androidx.activity.OnBackPressedCallback as ActionResult

internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1x1x1(
  private val onClick: () -> Unit
) : (ActionResult) -> Unit {
  override fun invoke(result: ActionResult) {
    onClick.invoke()
  }
}
