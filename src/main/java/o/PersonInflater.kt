/*
 * Inflates person rows. createHolder finds the position view, bind sets its text, and applyTheme
 * styles it with the person row palette's subtitle colour. For rows that are not a PersonRowInfo,
 * the position is null.
 */
package o

import common.toggle
import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.vattenfall.prirero.R

/**
 * Person rows: the base row plus the person's position, shown under the name when present.
 */
class PersonInflater : BaseRowInflater<PersonInflater.Holder, BaseRowInfo>() {

    override fun createHolder(view: View): Holder {
        return Holder(view)
    }

    override fun bind(holder: Holder?, row: BaseRowInfo?) {
        super.bind(holder, row)
        // For any row that is not a PersonRowInfo the position is null, so its text is cleared and
        // toggle receives false.
        val position = (row as? PersonRowInfo)?.position
        // holder!! throws if the holder is null; the layout may lack R.id.position, in which case
        // this step is skipped.
        holder!!.position?.apply {
            text = position
            toggle(!position.isNullOrEmpty())
        }
    }

    override fun applyTheme(holder: Holder?, row: BaseRowInfo?) {
        super.applyTheme(holder, row)
        holder!!.position?.let {
            // The colour is the "subtitle" entry of the PersonRow palette.
            Themer.applyTextView("position", it, readRow(), RowColors.colorsFor(RowRenderType.PersonRow)["subtitle"])
        }
    }

    class Holder(rowView: View) : BaseRowInflater.RowViewHolder(rowView) {
        @JvmField var position: TextView? = rowView.findViewById(R.id.position)
    }
}
