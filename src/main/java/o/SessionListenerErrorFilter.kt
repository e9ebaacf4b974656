/*
 * Predicate that returns true only for ErrorEntry instances and false otherwise, including null.
 */
package o

object SessionListenerErrorFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is ErrorEntry
    }
}
