/*
 * Renders spacer rows as empty full-width views. When rowHeight is positive, bind sets each view's
 * height from the row nav doc's rowHeight, converted from dp to pixels.
 */
package o

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.navdoc.RowNavDoc
import core.Units
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

open class SpacerRowBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {
    /**
     * Throws ClassCastException if the nav doc is not a RowNavDoc.
     */
    fun rowNavDoc(): RowNavDoc = super.renderableNavDoc as RowNavDoc
    override fun inflateView(
        parent: ViewGroup
    ): View {
        // The view gets layout params here, so bind can set their height before it is attached.
        return View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun bind(
        viewHolder: BaseRowInflater.RowViewHolder?,
        rowInfo: BaseRowInfo?
    ) {
        val height = (super.renderableNavDoc as RowNavDoc).rowHeight

        // A zero or negative rowHeight leaves the view's current height unchanged.
        if (height > 0) {
            val px = Units.dpToPx(height)
            // viewHolder must be non-null here, or the !! throws, and toInt drops any fraction of
            // the converted value.
            viewHolder!!.itemView.layoutParams.height = px.toInt()
        }
    }
}
