package com.prirero.android.ui.livestream

import o.Detachable

/**
 * Removes the observer from the fragment's lifecycle when detached.
 */
class ObserverDisposable(
  private val fragment: LiveStreamComposeFragment,
  private val observer: LifecycleObserverImpl
) : Detachable {
  override fun detach() = fragment.lifecycle.removeObserver(observer)
}
