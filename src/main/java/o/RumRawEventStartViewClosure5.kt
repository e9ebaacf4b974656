/*
 * Coroutine body that just asks the given ClapsView to refresh.
 */
package o

import kotlinx.coroutines.CoroutineScope

class RumRawEventStartViewClosure5(private val view: ClapsView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.refresh()
    }
}
