/*
 * Builds text row infos. Both factory methods create a TextRowInfo, and renderRow and
 * preCalculateRow each take the base rendering and add the rendered body string as its text.
 */
package o

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

class TextRowInfoCalculator : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun renderRow(values: RenderValues): BaseRowInfo {
        return super.renderRow(values).apply {
            // The cast needs the base rendering to return a TextRowInfo; otherwise it throws.
            val info = this as TextRowInfo
            info.text = renderString(values, "body")
        }
    }

    override fun createInfoObject(): BaseRowInfo {
        return TextRowInfo("")
    }

    /**
     * Gives the same result as renderRow, so the precalculated and built infos match.
     */
    override fun preCalculateRow(values: RenderValues): BaseRowInfo {
        // Calls the base renderRow directly and sets text itself, so body is rendered once and not
        // twice.
        return super.renderRow(values).apply {
            val info = this as TextRowInfo
            info.text = renderString(values, "body")
        }
    }

    override fun newRowInfo(): BaseRowInfo {
        return TextRowInfo("")
    }
}
