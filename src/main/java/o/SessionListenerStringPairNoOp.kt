/*
 * Two-argument callback that accepts a string and any value and does nothing.
 */
package o

object SessionListenerStringPairNoOp : (String, Any?) -> Unit {
    override fun invoke(text: String, extra: Any?) {}
}
