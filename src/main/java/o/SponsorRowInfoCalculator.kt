package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.android.utils.RenderValues

/**
 * Sponsor rows: the base row fields plus the sponsor label's text, spoken prefix and colours.
 */
class SponsorRowInfoCalculator : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun newRowInfo(): BaseRowInfo = SponsorRowInfo()

    override fun renderRow(renderValues: RenderValues): BaseRowInfo {
        val info = super.renderRow(renderValues) as SponsorRowInfo
        info.text = renderString(renderValues, "label")
        info.prefix = renderString(renderValues, "label_prefix")
        // Without a label colour the label has no background and uses black text.
        info.backgroundColor = ThemeHelper.getInstance().parseColorOr(renderString(renderValues, "label_color"), Color.TRANSPARENT)
        info.textColor = ThemeHelper.getInstance().parseColorOr(renderString(renderValues, "label_font_color"), Color.BLACK)
        return info
    }
}
