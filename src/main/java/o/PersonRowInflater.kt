/*
 * Builds person rows from the base row fields plus a position string read under the "position"
 * key, the same way for rendering and pre-calculation.
 */
package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.android.utils.RenderValues

class PersonRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {
    /**
     * Both factories return PersonRowInfo. The PersonRowInfo casts below rely on the base building
     * its info from createInfoObject.
     */
    override fun newRowInfo(): BaseRowInfo = PersonRowInfo()
    override fun createInfoObject(): BaseRowInfo = PersonRowInfo()

    override fun renderRow(renderValues: RenderValues): BaseRowInfo {
        val info = super.renderRow(renderValues) as PersonRowInfo
        info.position =
            renderString(renderValues, "position")
        return info
    }

    /**
     * Calls the base-row calculation directly, so pre-calculated rows match renderRow and
     * include position.
     */
    override fun preCalculateRow(renderValues: RenderValues): BaseRowInfo {
        val info = super.renderRow(renderValues) as PersonRowInfo
        info.position =
            renderString(renderValues, "position")
        return info
    }
}
