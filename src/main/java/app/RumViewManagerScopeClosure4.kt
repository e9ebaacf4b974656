/*
 * Suspends while emitting an UnmuteRequested event to the scope's event flow for its collectors.
 */
package app

import kotlinx.coroutines.CoroutineScope
import o.RumViewManagerScope

class RumViewManagerScopeClosure4(
    private val scope: RumViewManagerScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        RumViewManagerScope.eventFlow(scope).emit(RumViewManagerScope.UnmuteRequested)
    }
}
