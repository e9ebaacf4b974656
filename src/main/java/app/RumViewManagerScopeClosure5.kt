/*
 * Suspends while emitting a KickedOut event to the scope's event flow for its collectors.
 */
package app

import kotlinx.coroutines.CoroutineScope
import o.RumViewManagerScope

class RumViewManagerScopeClosure5(
    private val scope: RumViewManagerScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        RumViewManagerScope.eventFlow(scope).emit(RumViewManagerScope.KickedOut)
    }
}
