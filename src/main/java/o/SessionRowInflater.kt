package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
import com.prirero.android.utils.RenderValues

/**
 * All three entry points share buildRowInfo, so every path fills the tag, color and start fields.
 */
class SessionRowInflater : BaseSessionRowInflater() {
    override fun calculateBaseRow(renderValues: RenderValues): BaseRowInfo = buildRowInfo(renderValues)

    override fun calculateSessionRow(renderValues: RenderValues): BaseSessionRowInfo = buildRowInfo(renderValues)

    override fun preCalculateRow(renderValues: RenderValues): RowInfo = buildRowInfo(renderValues)

    private fun buildRowInfo(renderValues: RenderValues): SessionRowInfo {
        // Assumes the parent builds from createInfoObject or createBaseInfo, both SessionRowInfo
        // here; otherwise the cast throws.
        val info = super.calculateSessionRow(renderValues) as SessionRowInfo
        info.tag = renderString(renderValues, "tag")
        info.tagColor = renderString(renderValues, "tag_color")
        info.tagTitleColor =
            renderString(renderValues, "tag_title_color")
        info.tagBorderColor = renderString(renderValues, "tag_border_color")
        info.trackIndicatorColor =
            renderString(renderValues, "track_indicator_color")
        info.start =
            renderString(renderValues, "start")
        info.registered = renderString(renderValues, "registered")
        return info
    }

    override fun createBaseInfo(): BaseRowInfo = SessionRowInfo()
    override fun createInfoObject(): RowInfo = SessionRowInfo()
}
