package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class StaticImageRowBinder: ImageRowBinder() {

    override fun bind(holder: RowBinder.RowHolder, info: BaseRowInfo) {
        super.bind(holder, info)
        // Static image rows ignore taps even if the base binder made the row clickable.
        holder.itemView.isClickable = false
    }
}
