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
      // The third parameter keeps its default value
      repo.request("GET", url, headers = query as Map<String, String>, isStatic = live)
    } catch (e: Exception) {
      ErrorLogger.logError(e)
    }
  }
}
