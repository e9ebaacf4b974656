package com.prirero.android.ui.livestream

import o.BackPressState
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner
import o.SubmissionState

/**
 * Closes the screen on start when back navigation is possible and a successful
 * submission has not been handled yet.
 */
class LifecycleObserverImpl internal constructor(
  private val fragment: LiveStreamComposeFragment,
  private val backPressState: BackPressState,
  private val onClose: () -> Unit
) : LifecycleCallbacks {
  override fun onStart(owner: LifecycleOwner) {
    val submissionState = fragment.viewModel.submissionState.value as? SubmissionState.Success
    if (backPressState.canPop.value && submissionState != null && !submissionState.handled) {
      onClose.invoke()
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    // NOOP
  }

  override fun onResume(owner: LifecycleOwner) {
    // NOOP
  }

  override fun onPause(owner: LifecycleOwner) {
    // NOOP
  }

  override fun onStop(owner: LifecycleOwner) {
    // NOOP
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // NOOP
  }
}
