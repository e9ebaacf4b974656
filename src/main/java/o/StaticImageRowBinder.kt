/*
 * Binds static image rows with the base behaviour, then marks the row view as not clickable.
 */
package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class StaticImageRowBinder: BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        super.bind(holder, info)
        holder!!.itemView.isClickable = false
    }
}
