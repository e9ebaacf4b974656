/*
 * Routes the four events of the scope's handle-drag detection to CursorHandleCallbacks, passing on
 * the state's position. Separately, it enlarges a requested size to the quirk's verified PRIV
 * resolution when that resolution covers more area.
 */
package o

import android.util.Size
import androidx.camera.core.impl.SurfaceConfig

class CursorHandleGestures private constructor(private val quirk: ResolutionQuirk?) {

    constructor() : this(QuirkRegistry.get(ResolutionQuirk::class.java))

    companion object {
        @JvmStatic
        suspend fun awaitCursorHandle(state: GestureScope, callbacks: CursorHandleCallbacks) {
            state.detectHandleDrag(
                { offset: CursorHandleState -> callbacks.onMove(offset.position) },
                { callbacks.onPress() },
                { callbacks.onTap() },
                { _, offset: CursorHandleState -> callbacks.onDrag(offset.position) })
        }
    }

    fun restrictSize(size: Size): Size {
        if (quirk == null) return size

        val maxSize = quirk.getVerifiedResolution(SurfaceConfig.ConfigType.PRIV)
            ?: return size

        // Prefer whichever of the two sizes covers the larger area.
        if (maxSize.width * maxSize.height > size.width * size.height) {
            return maxSize
        } else {
            return size
        }
    }
}
