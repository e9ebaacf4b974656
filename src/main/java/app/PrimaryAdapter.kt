package app

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list whose every row CenterSnapHelper may snap to. */
abstract class PrimaryAdapter<VH : PrimaryAdapter.PrimaryViewHolder> : RecyclerView.Adapter<VH>() {
    open class PrimaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
