/*
 * Wraps ComposableLambdaFunction once in a ComposableLambda and returns that same instance from
 * resolve on every call, typed as a two-argument composable function.
 */
package o

import common.ComposableLambda
import common.ComposerScope

object ResourceDuration {
    private val write: Function2<ComposerScope, Int, Unit>

    init {
        val composableLambda = ComposableLambda(
            2090511046,
            false,
        )
        composableLambda.setBlock(
            ComposableLambdaFunction,
        )
        @Suppress("UNCHECKED_CAST")
        write = composableLambda as Function2<ComposerScope, Int, Unit>
    }

    @JvmStatic
    fun resolve(): Function2<ComposerScope, Int, Unit> {
        return write
    }
}
