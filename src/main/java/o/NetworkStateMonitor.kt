package o

import kotlinx.coroutines.flow.Flow

/**
 * The device's connectivity for the menu; the menu is built once an event is loaded.
 */
class NetworkStateMonitor(private val appState: AppState, private val repository: PrireRoRepository) {
    fun connectionState(): Flow<ConnectionState> = appState.getConnectionStates()

    fun isReady(): Boolean = repository.isEventInitialized
}
