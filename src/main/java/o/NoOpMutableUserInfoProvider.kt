/*
 * Supplies fixed colors when no user data applies: the lookups by node, path or key give
 * unspecified colors, a null holder or a fresh ripple config, and primary and background share one
 * fixed color. adjustColor passes its input through unless contrastMode is set, in which case each
 * ContrastModeColor maps to its own fixed packed color.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

// Packed colors keep their ARGB value in the upper 32 bits.
class NoOpMutableUserInfoProvider private constructor(
    override val contrastMode: Boolean
) : RumActionScopeCompanion {
    /**
     * The only public constructor fixes contrastMode to false, so instances built here always get
     * adjustColor's pass-through branch.
     */
    constructor() : this(false)

    override fun primaryColor() = DragObserverHolder.write(0xFFFB4F15 shl 32)
    override fun backgroundColor() = DragObserverHolder.write(0xFFFB4F15 shl 32)
    override fun foregroundColor() = DragObserverHolder.unspecified()

    override fun findDragHolder(node: JsonNode, path: String): DragObserverHolder? {
        return null
    }

    override fun colorFor(node: JsonNode, path: String, color: ContrastModeColor) =
        DragObserverHolder.unspecified()

    override fun adjustColor(
        primaryColor: Long,
        color: ContrastModeColor,
        isUserColor: Boolean
    ): Long {
        // Without contrast mode the given color is returned as is; color and isUserColor are not
        // consulted.
        if (!contrastMode) {
            return primaryColor
        }
        // The when has no else branch, so it must name every ContrastModeColor entry; isUserColor
        // is never read here.
        return when (color) {
            ContrastModeColor.Primary -> DragObserverHolder.write(0xFFFB4F15 shl 32)
            ContrastModeColor.Foreground1 -> DragObserverHolder.write(0xFFE4E6EB shl 32)
            ContrastModeColor.Foreground2 -> DragObserverHolder.write(0xFFB1B3B8 shl 32)
            ContrastModeColor.Background1 -> DragObserverHolder.write(0xFF3F4041 shl 32)
            ContrastModeColor.Background2 -> DragObserverHolder.write(0xFF303336 shl 32)
            ContrastModeColor.Background3 -> DragObserverHolder.write(0xFF252627 shl 32)
            ContrastModeColor.Background4 -> DragObserverHolder.write(0xFF18191A shl 32)
            // The L suffix makes this literal a Long like the others, which are too large for Int;
            // an Int shifted by 32 would not reach the upper bits.
            ContrastModeColor.Background5 -> DragObserverHolder.write(0x0DFFFFFFL shl 32)
        }
    }

    override fun colorForKey(path: String, node: JsonNode) = DragObserverHolder.unspecified()

    override fun rippleConfig(key: String, node: JsonNode, color: ContrastModeColor) =
        RippleConfig.create()
}
