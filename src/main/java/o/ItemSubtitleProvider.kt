package o

import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.utils.RenderValues

/**
 * An item row's subtitle: its template rendered with the current user's values.
 */
class ItemSubtitleProvider(private val repository: PrireRoRepository) {
    fun getSubtitle(row: ItemRow): String? =
        if (repository.isEventInitialized) TemplateRenderer.render(row.subtitle, RenderValues(repository.event.user)) else row.subtitle
}
