package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.vattenfall.prirero.R

/**
 * The paging footer's row: a spinner shown while the next page loads.
 */
class AccessClosure100(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_movie_loading_footer, parent, false)) {

    val stateView: ProgressBar = itemView.findViewById(R.id.progress)
}
