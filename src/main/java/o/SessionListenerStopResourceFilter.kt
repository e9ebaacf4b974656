/*
 * Predicate that returns true only for StopResourceEntry instances and false otherwise, including
 * null.
 */
package o

object SessionListenerStopResourceFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is StopResourceEntry
    }
}
