package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.Logger as ErrorLogger
import o.MiscUtilsKt as PrireRoRepository

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5(
  private val repo: PrireRoRepository,
  private val url: String,
  private val query: Map<String, *>,
  private val live: Boolean,
) : suspend (FlowCollector<Any?>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>) {
    // Failures are logged and swallowed, and nothing is ever emitted to the collector.
    try {
      // The query is the request's data, keying the stored answer; no headers are added
      repo.request("GET", url, query as Map<String, Any>, emptyMap(), live)
    } catch (e: Exception) {
      ErrorLogger.logError(e)
    }
  }
}
