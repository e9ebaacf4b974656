/*
 * Lets a string collector receive nullable responses, forwarding only each non-null response's
 * JSON text.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as JsonResponse

class ExtractedStringCollector<T>(
  private val collector: FlowCollector<String>,
) : FlowCollector<JsonResponse?> {
  override suspend fun emit(value: JsonResponse?) {
    value?.responseJson?.let { collector.emit(it) }
  }
}
