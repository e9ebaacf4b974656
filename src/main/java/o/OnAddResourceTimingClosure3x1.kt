/*
 * This suspend action scrolls the ScrollIndexState to the index held in the AtomicReference. It
 * returns without scrolling when the current index already equals that index.
 */
package o

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class OnAddResourceTimingClosure3x1(
    private val impl: ScrollIndexState,
    private val index: AtomicReference<Int?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = ((impl.currentIndex as SnapshotMutableState<*>).value as Number).toInt()
        if (current == index.get()) return
        ScrollIndexState.scrollToIndex(impl, index.get()!!)
    }
}
