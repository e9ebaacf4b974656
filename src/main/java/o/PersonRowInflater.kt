package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

class PersonRowInflater : BasePersonRowInflater() {
    override fun createBaseInfo(): BaseRowInfo = PersonRowInfo()
    override fun createInfoObject(): RowInfo = PersonRowInfo()

    override fun calculateBaseRow(renderValues: RenderValues): BaseRowInfo {
        val info = super.calculateBaseRow(renderValues) as PersonRowInfo
        info.position =
            renderString(renderValues, "position")
        return info
    }

    /**
     * Calls the base-row calculation directly, so pre-calculated rows match calculateBaseRow and
     * include position.
     */
    override fun preCalculateRow(renderValues: RenderValues): RowInfo {
        val info = super.calculateBaseRow(renderValues) as PersonRowInfo
        info.position =
            renderString(renderValues, "position")
        return info
    }
}
