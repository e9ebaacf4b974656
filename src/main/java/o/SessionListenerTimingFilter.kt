/*
 * Predicate that returns true only for TimingEntry instances and false otherwise, including null.
 */
package o

object SessionListenerTimingFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is TimingEntry
    }
}
