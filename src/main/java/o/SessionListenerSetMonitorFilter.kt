/*
 * Predicate that returns true only for SetMonitorEntry instances and false otherwise, including
 * null.
 */
package o

object SessionListenerSetMonitorFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is SetMonitorEntry
    }
}
