/*
 * Coroutine context element that sends each exception given to handleException to alsoReport; the
 * key passed in sets which context slot it fills.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

public class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
  AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    exception.alsoReport()
  }
}
