/*
 * Bridges a CoroutineScope to the stored ContentScope receiver: it wraps the receiver, builds a
 * ShrinkHorizontallyInnerLambda holding the given scope, write block and three callbacks, and
 * hands receiver and lambda to EnterExitState.runWithScope.
 */
package o

import kotlinx.coroutines.CoroutineScope

class ShrinkHorizontallyLambda(
    private val receiver: ContentScope,
    private val writeBlock: suspend (ModifierContext, CursorHandleState) -> Unit,
    private val firstHandleCallback: (CursorHandleState) -> Unit,
    private val secondHandleCallback: (CursorHandleState) -> Unit,
    private val thirdHandleCallback: (CursorHandleState) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The receiver must also be a SnapshotEmptyLambda, or this cast throws ClassCastException
        // before runWithScope is reached.
        val wrapper = EnterExitTransitionTransformOriginVectorConverterClosure2(receiver as SnapshotEmptyLambda)
        // The incoming CoroutineScope becomes the inner lambda's scope field.
        EnterExitState.runWithScope(
            receiver,
            ShrinkHorizontallyInnerLambda(
                wrapper,
                writeBlock,
                p1,
                firstHandleCallback,
                secondHandleCallback,
                thirdHandleCallback
            )
        )
    }
}
