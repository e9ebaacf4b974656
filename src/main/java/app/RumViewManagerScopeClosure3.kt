package app

import kotlinx.coroutines.CoroutineScope
import o.RumViewManagerScope

/** A forceMute signal: this device's microphone goes off and the call screen hears of it. */
class RumViewManagerScopeClosure3(
    private val scope: RumViewManagerScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scope.mute(true)
        RumViewManagerScope.eventFlow(scope).emit(RumViewManagerScope.Muted)
    }
}
