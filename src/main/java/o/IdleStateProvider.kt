/*
 * Supplies a new IdleState on every invocation; nothing is cached between calls.
 */
package o

object IdleStateProvider : () -> o.IdleState {
    override fun invoke(): o.IdleState {
        return o.IdleState()
    }
}
