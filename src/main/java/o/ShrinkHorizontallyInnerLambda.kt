/*
 * Packages the state for one write as a suspend function over a ContentScope: on each call, all
 * six captured fields go unchanged into a new EnterExitTransitionShrinkHorizontallyClosure1x6x1x1,
 * which is passed to that scope's write.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class ShrinkHorizontallyInnerLambda(
    private val wrapper: EnterExitTransitionTransformOriginVectorConverterClosure2,
    private val writeBlock: suspend (ModifierContext, CursorHandleState) -> Unit,
    private val scope: CoroutineScope,
    private val firstHandleCallback: (CursorHandleState) -> Unit,
    private val secondHandleCallback: (CursorHandleState) -> Unit,
    private val thirdHandleCallback: (CursorHandleState) -> Unit,
) : suspend (ContentScope) -> Unit {

    override suspend fun invoke(p1: ContentScope) {
        // A new closure is built per invocation, so separate calls share only the captured fields.
        p1.write(
            EnterExitTransitionShrinkHorizontallyClosure1x6x1x1(
                wrapper,
                writeBlock,
                scope,
                firstHandleCallback,
                secondHandleCallback,
                thirdHandleCallback
            )
        )
    }
}
