/*
 * Launches a coroutine in the given scope that scrolls the pager to index i; invoke returns
 * without waiting for the scroll.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SwipeRemoveLauncher(
    private val scope: CoroutineScope,
    private val impl: PagerScroller,
    private val i: Int
) : Function0<Unit> {

    override fun invoke() {
        scope.launch {
            PagerScroller.scrollTo(impl, i)
        }
    }
}
