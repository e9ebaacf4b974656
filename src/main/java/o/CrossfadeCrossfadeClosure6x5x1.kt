/*
 * Runs as a suspending handler over an AppBarState. It gets a start value through awaitShrink and
 * awaitFrame, reports a CursorHandleState built from that result, and passes onItem, wrapped, to
 * animateItems. It then calls onWrite if animateItems returns true and onRead otherwise. A null
 * from awaitFrame ends the call before any callback runs.
 */
package o

import androidx.compose.ui.input.pointer.PointerInputChange as R
import androidx.compose.ui.input.pointer.changedToUp

internal class CrossfadeCrossfadeClosure6x5x1(
    private val onCursor: (CursorHandleState) -> Unit,
    private val onWrite: () -> Unit,
    private val onRead: () -> Unit,
    private val onItem: (R, CursorHandleState) -> Unit,
) : suspend (AppBarState) -> Unit {
    override suspend operator fun invoke(owner: AppBarState) {
        val p = awaitShrink(owner, false).read
        val frontmost = awaitFrame(owner, p) ?: return
        onCursor(CursorHandleState.of(frontmost.IconCompatParcelizer))
        if (animateItems(owner, frontmost.read, CrossfadeCrossfadeClosure6x5x1x1(onItem))) {
            // flag every accepted item before reporting success
            owner.state().items.forEach {
                // Only changes that went up are flagged; all other items are left as they are.
                if (it.changedToUp()) {
                    it.RemoteActionCompatParcelizer.expanded = true
                    it.RemoteActionCompatParcelizer.focused = true
                }
            }
            onWrite()
        } else onRead()
    }
}
