/*
 * Supplies a new StoppedState on every invocation; nothing is cached between calls.
 */
package o

object StoppedStateProvider : () -> o.StoppedState {
    override fun invoke(): o.StoppedState {
        return o.StoppedState()
    }
}
