/*
 * Wraps a no-argument action as a function object that just runs it.
 */
package o

internal class OnAddResourceTimingClosure2x1x1(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
