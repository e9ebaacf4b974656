/*
 * Predicate that returns true only for CallEntry instances and false otherwise, including null.
 */
package o

object SessionListenerCallFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is CallEntry
    }
}
