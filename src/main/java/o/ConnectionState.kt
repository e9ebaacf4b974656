package o

/**
 * Internet connectivity of the device as [ConnectivityMonitor] reports it.
 */
sealed interface ConnectionState {
    /** Not checked yet. */
    data object Unknown : ConnectionState

    data object Connected : ConnectionState

    data object Disconnected : ConnectionState

    /** A network is up, but the event's node can't be reached over it. */
    data object NoInternet : ConnectionState
}
