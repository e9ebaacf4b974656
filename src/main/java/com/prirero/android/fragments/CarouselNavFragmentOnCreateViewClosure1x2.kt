/*
 * Receives a failing flow's collector and exception, logs the exception, and emits nothing
 * downstream.
 */
package com.prirero.android.fragments

import o.Logger as ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavFragmentOnCreateViewClosure1x2 : suspend (FlowCollector<*>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
    ErrorLogger.logError(e)
  }
}
