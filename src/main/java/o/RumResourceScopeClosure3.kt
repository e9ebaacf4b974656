package o

import kotlin.jvm.internal.Lambda

object RumResourceScopeClosure3 : Lambda<Any?>(0), () -> Any? {

    /**
     * Each call builds a new state that starts at false.
     */
    override fun invoke(): Any? {
        return IconResolver.stateOf(false, null)
    }
}
