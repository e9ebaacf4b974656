/*
 * Predicate that returns true only for GetMonitorEntry instances and false otherwise, including
 * null.
 */
package o

object SessionListenerGetMonitorFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is GetMonitorEntry
    }
}
