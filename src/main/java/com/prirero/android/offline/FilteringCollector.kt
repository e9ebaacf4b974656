/*
 * Forwards to the wrapped collector only values equal to OfflineUpdate.Kind.Dismiss.
 */
package com.prirero.android.offline

import kotlinx.coroutines.flow.FlowCollector
import o.OfflineUpdate

class FilteringCollector<T>(private val downstream: FlowCollector<OfflineUpdate>) : FlowCollector<OfflineUpdate> {
  override suspend fun emit(value: OfflineUpdate) {
    // Anything else is dropped without being emitted.
    if (value == OfflineUpdate.Kind.Dismiss) {
      downstream.emit(value)
    }
  }
}
