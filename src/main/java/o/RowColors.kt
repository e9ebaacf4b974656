/*
 * Maps each row render type to the contrast colors for its named parts: title, subtitle,
 * background and, for list-item rows, divider. Every call builds a fresh map, and any render type
 * not listed gets an empty map.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType

object RowColors {

    @JvmStatic
    fun colorsFor(renderType: RowRenderType): Map<String, ContrastModeColor> {
        return when (renderType) {
            RowRenderType.TextRowApi -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2,
                "background" to ContrastModeColor.Background3,
            )

            RowRenderType.PersonRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2,
                "background" to ContrastModeColor.Background4,
            )

            // Both types share listItemColors, so a SyncRow gets Foreground1 for title and
            // subtitle, Background4 for background and Background3 for divider.
            RowRenderType.SyncRow,
            RowRenderType.SpotManItemRow -> listItemColors()

            RowRenderType.SpotManSectionHeaderRow,
            RowRenderType.SpotManNewProfileRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2,
                "background" to ContrastModeColor.Background4,
            )

            // Sponsor rows define no subtitle, so looking up "subtitle" in this map returns null.
            RowRenderType.SponsorRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "background" to ContrastModeColor.Background3,
            )
            // Conversation rows set only a background color.
            RowRenderType.ConversationRow -> hashMapOf(
                "background" to ContrastModeColor.Background2,
            )

            RowRenderType.ConversationMessageRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "background" to ContrastModeColor.Background3,
            )

            else -> emptyMap()
        }
    }

    /**
     * Only the rows routed here carry a divider entry.
     */
    private fun listItemColors(): HashMap<String, ContrastModeColor> {
        return hashMapOf(
            "title" to ContrastModeColor.Foreground1,
            "subtitle" to ContrastModeColor.Foreground1, // contrary to other rows, the subtitle uses Foreground1
            "background" to ContrastModeColor.Background4,
            "divider" to ContrastModeColor.Background3,
        )
    }

}
