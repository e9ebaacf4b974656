/*
 * Maps a block type to the contrast-mode colors its view properties use, keyed by property name;
 * unlisted types get an empty map.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockBackgrounds {
    /**
     * Get a map of PropertyName, Color tuples
     */
    fun backgroundsFor(type: BlockType): Map<String, ContrastModeColor> {
        // Each listed type sets only "background": EDIT_TEXT gets Background4, FEED_INLINE
        // Background1, and TEXT, LIST_HEADER and SELECT share Background3.
        return when(type) {
            BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
            BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
            BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
            else -> mapOf()
        }
    }
}
