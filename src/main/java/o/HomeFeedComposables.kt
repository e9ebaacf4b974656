/*
 * Wraps HomeFeedLambda in a single composable lambda when the object is first initialised, and
 * lambda() hands that same instance to every caller.
 */
package o

import common.ComposableLambda

object HomeFeedComposables {

    private val contentLambda: Function4<ConstraintListener, DpValue, StateMachine, Int, Unit>

    init {
        val lambda = ComposableLambda(967071890, false)
        lambda.update(HomeFeedLambda)
        @Suppress("UNCHECKED_CAST")
        contentLambda = lambda.asComposable()
    }

    @JvmStatic
    fun lambda(): Function4<ConstraintListener, DpValue, StateMachine, Int, Unit> = contentLambda
}
