/*
 * Turns one nav-doc row and its row info into a menu row. Sync rows and the two header types get
 * their own row classes, and any other render type becomes an item row. The theme override and the
 * id fall back to a missing node and an empty string, so no row gets null for either.
 */
package o

import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Makes a menu row out of a row of the menu's nav doc and its row info: sync rows, header rows, and item rows that
 * run the row's event targets.
 */
object RowFactory {
    /**
     * lastSync is only used by sync rows, where it is printed in the medium date-time format of
     * the default locale.
     */
    fun create(info: BaseRowInfo, element: RowNavDoc, lastSync: DateTime): Row {
        val theme = element.rowThemeOverride ?: MissingNode.getInstance()
        val id = element.id ?: ""
        // A null render type does not match either branch and falls through to an item row.
        return when (element.rowRenderType) {
            RowRenderType.SyncRow -> SyncRow(info.title.orEmpty(), info.img.orEmpty(), DateTimeFormat.mediumDateTime().print(lastSync), id, theme)
            // Both header render types make the same HeaderRow, from the title alone.
            RowRenderType.SpotManHeaderRow, RowRenderType.SpotManSectionHeaderRow -> HeaderRow(info.title.orEmpty(), id, theme)
            else -> ItemRow(
                title = info.title.orEmpty(),
                badge = info.badge,
                subtitle = info.subtitle,
                imgUrl = info.img.orEmpty(),
                id = id,
                target = element.navEventSpecs.mapNotNull { TemplateRenderer.render(it.target, RenderValues(emptyMap())) },
                rowThemeOverride = theme,
                availableOffline = info.rawData?.get("available_offline") == true,
            )
        }
    }
}
