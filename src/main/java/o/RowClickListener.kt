package o

import android.content.Context
import android.view.View
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * Click handler of a bound row: runs the inflater's nav doc events with the row's render values.
 */
class RowClickListener<H : BaseRowInflater.RowViewHolder, I : BaseRowInfo>(
    private val inflater: BaseRowInflater<H, I>,
    private val renderValues: RenderValues?,
    private val context: Context?
) : View.OnClickListener {
    override fun onClick(v: View) {
        BaseRowInflater.navigate(inflater, renderValues, context)
    }
}
