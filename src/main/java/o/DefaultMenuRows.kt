package o

import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row

/**
 * The rows the menu shows while its own are not loaded: the way back to the events list, for [session]'s user.
 */
object DefaultMenuRows {
    fun create(session: EventSession): List<Row> = listOf(
        ItemRow(
            title = Localizer.translate("section_title.other_events"),
            imgUrl = "icon.spotman.all-events",
            id = "other_events_row",
            target = listOf("prirero://openeventslist"),
            rowThemeOverride = MissingNode.getInstance(),
            availableOffline = true,
        )
    )
}
