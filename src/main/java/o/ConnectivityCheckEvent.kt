package o

/**
 * Start and end of a reachability check run by [ConnectivityMonitor.checkConnection].
 */
enum class ConnectivityCheckEvent {
    Started,
    Finished
}
