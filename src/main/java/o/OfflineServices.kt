package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** What the offline dialog works with: the offline state's updates and the coordinator that changes screens. */
object OfflineServices {
    private val repository by lazy { OfflineRepository(AppState.getInstance()) }

    @JvmStatic
    fun offlineRepository(): OfflineRepository = repository

    @JvmStatic
    fun coroutineSession(): OfflineCoordinator = OfflineCoordinator.getInstance()
}

class OfflineRepository(private val appState: AppState) {
    /** A dismiss each time the connection to the event's node comes back after it was lost. */
    fun updates(): Flow<OfflineUpdate> = appState.getConnectionStates()
        .dropWhile { it == ConnectionState.Connected }
        .filter { it == ConnectionState.Connected }
        .map { OfflineUpdate.Kind.Dismiss }

    /** Checks again whether the event's node can be reached. */
    fun refresh() = appState.checkConnection()
}
