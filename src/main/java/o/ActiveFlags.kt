/*
 * Keeps two separate one-shot flags: setAll sets both at once, and each consume method reports its
 * own flag and clears it.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object ActiveFlags : ConsumableFlag {
    private val first     = AtomicBoolean(false)
    private val second    = AtomicBoolean(false)

    @JvmStatic
    fun setAll(value: Boolean) {
        first.set(value)
        second.set(value)
    }

    override fun consume(): Boolean {
        // The read and the reset happen as one atomic step.
        return first.getAndSet(false)
    }

    @JvmStatic
    fun consumeSecond(): Boolean {
        return second.getAndSet(false)
    }
}
