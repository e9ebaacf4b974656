/*
 * Predicate that returns true only for WebViewEventEntry instances and false otherwise, including
 * null.
 */
package o

object SessionListenerWebViewEventFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is WebViewEventEntry
    }
}
