package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed in by the caller. It must be CoroutineExceptionHandler.Key for the coroutine
 * machinery to find this handler.
 */
class PdfExceptionHandler(key: CoroutineExceptionHandler.Key, private val onFailure: () -> Unit): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Logs the exception and reports the failure to the caller.
        Logger.logError(exception)
        onFailure()
    }
}
