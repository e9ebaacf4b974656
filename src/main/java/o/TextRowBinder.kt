/*
 * Binds text rows with an extra body view. createHolder finds the body. applyTheme styles the body
 * using the TextRow title and subtitle settings. bind fills the body and shows title, subtitle and
 * body each only when its text is non-empty.
 */
package o

import common.toggle
import android.view.View
import android.widget.TextView

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class TextRowBinder: BaseRowInflater<TextRowBinder.Holder, BaseRowInfo>() {

    override fun createHolder(view: View): Holder {
        return Holder(view).apply {
            body = view.findViewById<TextView>(com.pspdfkit.R.id.body)
        }
    }

    override fun applyTheme(holder: Holder?, row: BaseRowInfo?) {
        super.applyTheme(holder, row)

        holder!!.body?.apply {
            // Both calls style the same body view, with the subtitle settings applied after the
            // title ones.
            Themer.applyTextView("title", this, readRow(), RowColors.colorsFor(RowRenderType.TextRow)["title"] as ContrastModeColor?)
            Themer.applyTextView("subtitle", this, readRow(), RowColors.colorsFor(RowRenderType.TextRow)["subtitle"] as ContrastModeColor?)
        }
    }

    override fun bind(holder: Holder?, row: BaseRowInfo?) {
        // Only text_row rows carry a body text; the other row types bound here have none.
        val text = (row as? TextRowInfo)?.text
        super.bind(holder, row)
        holder!!.body?.text = text
        // row is dereferenced here, so it must be non-null even though the body text tolerates
        // other row types.
        holder.titleView?.toggle(!row!!.title.isNullOrEmpty())
        holder.subtitleView?.toggle(!row!!.subtitle.isNullOrEmpty())
        holder.body?.toggle(!text.isNullOrEmpty())
    }

    class Holder constructor(rowView: View): BaseRowInflater.RowViewHolder(rowView) {
        var body: TextView? = null
    }
}
