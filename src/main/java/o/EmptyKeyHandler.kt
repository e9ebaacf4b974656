/*
 * Shared callback that accepts any value, including null, and does nothing.
 */
package o

object EmptyKeyHandler : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
    }
}
