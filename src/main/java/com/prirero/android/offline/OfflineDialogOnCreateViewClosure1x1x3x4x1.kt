package com.prirero.android.offline

import kotlinx.coroutines.launch
import o.InvokeAllClosure2
import o.OfflineServices

/** Launches [InvokeAllClosure2] in the session's scope and dismisses the [offlineDialog]. */
internal class OfflineDialogOnCreateViewClosure1x1x3x4x1(private val offlineDialog: OfflineDialog) : () -> Unit {
  override fun invoke() {
    val all = OfflineServices.coroutineSession()
    // The launch is not awaited, so the dialog is dismissed right away, before the launched work
    // finishes.
    all.scope.launch(block = InvokeAllClosure2(all, true))
    // Safe call: if the dialog is null nothing is dismissed.
    offlineDialog.dialog?.dismiss()
  }
}
