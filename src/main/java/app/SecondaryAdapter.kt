package app

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows CenterSnapHelper snaps to only while their item is bound and not excluded. */
abstract class SecondaryAdapter<VH : SecondaryAdapter.SecondaryViewHolder> : RecyclerView.Adapter<VH>() {
    open class SecondaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: Item? = null
    }

    open class Item(val excluded: Boolean)
}
