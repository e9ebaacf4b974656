package com.prirero.android.offline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.OfflineUpdate

/** Passes on only the [OfflineUpdate.Kind.Dismiss] updates of [flow]. */
class FilteredFlow(private val flow: Flow<OfflineUpdate>) : Flow<OfflineUpdate> {
  /**
   * Filtering happens per collection: each collect wraps the given collector anew, so the upstream
   * is collected once per downstream collector.
   */
  override suspend fun collect(collector: FlowCollector<OfflineUpdate>) =
      flow.collect(FilteringCollector<OfflineUpdate>(collector))
}
