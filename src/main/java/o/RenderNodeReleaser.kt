/*
 * Wraps a single call that destroys a RenderNode's display list data.
 */
package o

import android.view.RenderNode

internal object RenderNodeReleaser {

    fun release(node: RenderNode) {
        node.destroyDisplayListData()
    }
}
