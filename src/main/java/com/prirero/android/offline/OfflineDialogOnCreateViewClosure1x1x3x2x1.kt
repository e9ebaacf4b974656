/*
 * Sets the wrapped state to true, which OfflineDialogOnCreateViewClosure1x1x2x1 requires before it
 * refreshes.
 */
package com.prirero.android.offline

import androidx.compose.runtime.MutableState as BooleanState

/** Marks the refresh as running. */
internal class OfflineDialogOnCreateViewClosure1x1x3x2x1(private val refreshing: BooleanState<Boolean>) : () -> Unit {
  override fun invoke() {
    refreshing.value = true
  }
}
