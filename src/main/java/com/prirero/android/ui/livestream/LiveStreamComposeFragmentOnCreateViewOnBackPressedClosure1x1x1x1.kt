/*
 * Back handler where a press flagged as already handled only clears the flag. Otherwise it cancels
 * the coroutine scope, and it also runs onFinish unless the view model requires exit. Portrait
 * orientation is restored on every path.
 */
package com.prirero.android.ui.livestream

import android.app.Activity
import android.content.pm.ActivityInfo
import kotlinx.coroutines.CoroutineScope as ActionCallback
import kotlinx.coroutines.cancel
import o.BackPressState

internal class LiveStreamComposeFragmentOnCreateViewOnBackPressedClosure1x1x1x1(
  private val backPressState: BackPressState,
  private val fragment: LiveStreamComposeFragment,
  private val callback: ActionCallback?,
  private val onFinish: () -> Unit,
  private val activity: Activity?
) : () -> Unit {
  override fun invoke() {
    if (backPressState.backHandled.value) {
      // Clearing the flag means the next press takes the cancel path.
      backPressState.backHandled.value = false
    } else {
      if (fragment.viewModel.isExitRequired()) {
        callback?.cancel()
      } else {
        callback?.cancel()
        onFinish.invoke()
      }
    }
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }
}
