package com.prirero.android.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.OfflineServices

/** Launches in the passed scope to close the dialog when a dismiss update is pushed. */
internal class OfflineDialogOnCreateViewClosure1x1x1x1(private val dialog: OfflineDialog) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The collection lives as long as the scope; cancelling the scope stops dismissing, and each
    // dismiss update calls dismiss again.
    FilteredFlow(OfflineServices.offlineRepository().updates()).onEach { dismissOnUpdate(dialog, it) }.launchIn(scope)
  }
}
