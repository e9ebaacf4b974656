package o

import kotlinx.coroutines.CoroutineScope

/** Launched on the coordinator's scope: moves the app to the screens that suit the connection. */
class InvokeAllClosure2(private val coordinator: OfflineCoordinator, private val restart: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = coordinator.applyConnectivity(restart)
}
