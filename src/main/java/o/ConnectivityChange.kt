package o

/**
 * A change of connectivity that [ConnectivityMonitor] reports to its subscribers.
 */
enum class ConnectivityChange {
    Lost,
    Regained
}
