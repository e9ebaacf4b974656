package o

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.RenderValues

/**
 * Both entry points build the same full row, so rendered and pre-calculated rows never differ
 * in fields.
 */
class Session2RowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, Session2RowInfo>() {
    override fun renderRow(renderValues: RenderValues): Session2RowInfo = buildRowInfo(renderValues)

    override fun preCalculateRow(renderValues: RenderValues): Session2RowInfo = buildRowInfo(renderValues)

    private fun buildRowInfo(renderValues: RenderValues): Session2RowInfo {
        // The parent builds from createInfoObject, a Session2RowInfo here.
        val info = super.renderRow(renderValues)
        info.start =
            renderString(renderValues, "start")
        info.end =
            renderString(renderValues, "end")
        info.fullLineTitle =
            renderString(renderValues, "full_line_title")
        info.tag =
            renderString(renderValues, "tag")
        info.registered =
            renderString(renderValues, "registered")
        info.tagColor =
            renderString(renderValues, "tag_color")
        info.tagFontColor =
            renderString(renderValues, "tag_font_color")
        // Rendered as a string and then converted by CouchTyper, so the template may supply the
        // flag in text form.
        info.endDateHidden =
            CouchTyper.asBoolean(
                renderString(
                    renderValues,
                    "end_date_hidden"
                )
            )
        return info
    }

    /**
     * Both factories return Session2RowInfo, the type buildRowInfo fills.
     */
    override fun newRowInfo(): Session2RowInfo = Session2RowInfo()
    override fun createInfoObject(): Session2RowInfo = Session2RowInfo()
}
