package com.prirero.android.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState as BooleanState
import o.OfflineServices

/** Requests a refresh and hides the spinning refresh icon again after a 3 second delay. */
internal class OfflineDialogOnCreateViewClosure1x1x2x1(private val refreshing: BooleanState<Boolean>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Only proceeds while the refreshing flag is set, so a call when no refresh was requested does
    // nothing.
    if (!refreshing.value) {
      return
    }
    OfflineServices.offlineRepository().refresh()
    // Keeps the flag true for 3000 ms after refresh returns, so the icon keeps spinning at least
    // that long before being reset.
    delay(3000)
    refreshing.value = false
  }
}
