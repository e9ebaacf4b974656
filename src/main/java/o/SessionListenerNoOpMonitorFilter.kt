package o

/**
 * Predicate that matches only NoOpRumMonitor instances; null and other types give false.
 */
object SessionListenerNoOpMonitorFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is NoOpRumMonitor
    }
}
