/*
 * Finishes the hosting activity and removes its task, if the fragment still has an activity.
 */
package com.prirero.android.ui.livestream

internal class LiveStreamComposeFragmentOnCreateViewOnFinishClosure1x1x1x1(
  private val fragment: LiveStreamComposeFragment
) : () -> Unit {
  override fun invoke() {
    fragment.activity?.finishAndRemoveTask()
  }
}
