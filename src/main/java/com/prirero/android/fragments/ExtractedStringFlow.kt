/*
 * Exposes a flow of nullable responses as a string flow by collecting it through
 * ExtractedStringCollector, which drops nulls.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as JsonResponse

class ExtractedStringFlow(
  private val source: Flow<JsonResponse?>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) =
    source.collect(ExtractedStringCollector<String>(collector))
}
