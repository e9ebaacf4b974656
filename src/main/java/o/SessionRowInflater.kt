/*
 * Builds session rows. The parent fills the base fields, then the tag, its title and border
 * colors, the track indicator color, start and registered values are read as strings under fixed
 * keys.
 */
package o

import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
import com.prirero.android.utils.RenderValues

/**
 * Both entry points share buildRowInfo, so every path fills the tag, color and start fields.
 */
class SessionRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, SessionRowInfo>() {
    override fun renderRow(renderValues: RenderValues): SessionRowInfo = buildRowInfo(renderValues)

    override fun preCalculateRow(renderValues: RenderValues): SessionRowInfo = buildRowInfo(renderValues)

    private fun buildRowInfo(renderValues: RenderValues): SessionRowInfo {
        // The parent builds from createInfoObject, a SessionRowInfo here.
        val info = super.renderRow(renderValues)
        // Colors and the other values stay as raw strings here, and nothing is parsed or checked
        // at this step.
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

    /**
     * Each call returns a new SessionRowInfo, so rows never share one info object.
     */
    override fun newRowInfo(): SessionRowInfo = SessionRowInfo()
    override fun createInfoObject(): SessionRowInfo = SessionRowInfo()
}
