/*
 * Disposable-effect body that attaches a fresh LifecycleObserverImpl to the fragment lifecycle and
 * returns an ObserverDisposable holding that same observer for removal.
 */
package com.prirero.android.ui.livestream

import o.BackPressState
import o.Detachable
import androidx.compose.runtime.DisposableEffectScope

/** Registers the lifecycle observer and returns a handle that removes it again. */
internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1x2(
  private val fragment: LiveStreamComposeFragment,
  private val backPressState: BackPressState,
  private val onClose: () -> Unit
) : (DisposableEffectScope) -> Detachable {
  override fun invoke(scope: DisposableEffectScope): Detachable {
    val observer = LifecycleObserverImpl(fragment, backPressState, onClose)

    // If the lifecycle is already started, adding the observer replays onStart at once.
    fragment.lifecycle.addObserver(observer)

    return ObserverDisposable(fragment, observer)
  }
}
