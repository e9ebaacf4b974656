package o

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Renders an empty view whose height comes from the row nav doc.
 */
open class SpacerRowBinder : RowViewBinder<RowViewBinder.ViewHolder, BaseRowInfo>() {
    fun rowNavDoc(): RowNavDoc = super.navDoc() as RowNavDoc
    override fun createView(
        viewType: Int,
        parent: ViewGroup
    ): View {
        return View(parent.context)
    }

    override fun bind(
        viewHolder: RowViewBinder.ViewHolder,
        rowInfo: BaseRowInfo
    ) {
        // A height of zero or less keeps the layout params height the view already has.
        val height = (super.navDoc() as RowNavDoc).rowHeight

        if (height > 0) {
            val px = ScreenUtils.toPixels(height)
            // The pixel value is truncated toward zero, so 10.7 px becomes 10.
            viewHolder.itemView.layoutParams.height = px.toInt()
        }
    }
}
