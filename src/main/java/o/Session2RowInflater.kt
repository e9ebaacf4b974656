package o

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.RenderValues

/**
 * Every entry point builds the same full row, so base, session and pre-calculated rows never
 * differ in fields.
 */
class Session2RowInflater : BaseSessionRowInflater() {
    override fun calculateBaseRow(renderValues: RenderValues): BaseRowInfo = buildRowInfo(renderValues)

    override fun calculateSessionRow(renderValues: RenderValues): BaseSessionRowInfo = buildRowInfo(renderValues)

    override fun preCalculateRow(renderValues: RenderValues): RowInfo = buildRowInfo(renderValues)

    private fun buildRowInfo(renderValues: RenderValues): Session2RowInfo {
        // Relies on createInfoObject or createBaseInfo returning Session2RowInfo; another type
        // would make this cast fail.
        val info = super.calculateSessionRow(renderValues) as Session2RowInfo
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
            CouchTyper.toBoolean(
                renderString(
                    renderValues,
                    "end_date_hidden"
                )
            )
        return info
    }

    /**
     * Both factories must return Session2RowInfo for the cast in buildRowInfo to hold.
     */
    override fun createBaseInfo(): BaseRowInfo = Session2RowInfo()
    override fun createInfoObject(): RowInfo = Session2RowInfo()
}
