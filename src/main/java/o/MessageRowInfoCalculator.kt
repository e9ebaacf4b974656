package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.utils.RenderValues

/**
 * Message rows: the base row fields plus body, time, read status and the coloured label.
 */
class MessageRowInfoCalculator : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun newRowInfo(): BaseRowInfo = MessageRowInfo()

    override fun renderRow(renderValues: RenderValues): BaseRowInfo {
        val info = super.renderRow(renderValues) as MessageRowInfo
        info.body = renderString(renderValues, "body")
        info.time = renderString(renderValues, "time")
        info.status = renderString(renderValues, "status")
        info.label = renderString(renderValues, "label")
        // Without a label colour the label has no background and uses black text.
        info.labelBackgroundColor = ThemeHelper.getInstance().parseColorOr(renderString(renderValues, "label_color"), Color.TRANSPARENT)
        info.labelTextColor = ThemeHelper.getInstance().parseColorOr(renderString(renderValues, "label_font_color"), Color.BLACK)
        return info
    }
}
