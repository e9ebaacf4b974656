/*
 * Predicate that returns true only for StartResourceEntry instances and false otherwise, including
 * null.
 */
package o

object SessionListenerStartResourceFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is StartResourceEntry
    }
}
