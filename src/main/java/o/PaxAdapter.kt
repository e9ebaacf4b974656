package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch
import util.ImageLoader

/**
 * Each row shows one participant as a pair of id (first) and display name (second).
 */
class PaxAdapter private constructor(
    private val scale: PaxViewModel,
    scope: ViewModelStore,
) : ListAdapter<Pair<String, String>, PaxAdapter.ViewHolder>(DiffCallback()) {
    init {
        setHasStableIds(true)
    }

    constructor(scale: PaxViewModel) : this(
        scale, PaxStoreProvider.viewModelStore
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(currentList[position]) {
            // The click listener is set again on every bind so it always captures the pair now at
            // this position.
            holder.binding.root.setOnClickListener { view ->
                onItemClick(
                    this@PaxAdapter, this, view)
            }

            // The name placeholder starts in loading state and only leaves it when the photo fails
            // to load.
            ViewLoading.show(holder.binding.paxNameImg)

            // URL of the participant's photo
            val paxUrl = scale.state.event.run {
                getSimpleProperties(nodeUrl, eid, "$first-photo", "photo")
            }

            ImageLoader.load(paxUrl, holder.binding.paxImg, listener = object : ImageLoader.Listener() {
                // On a failed photo load the placeholder is filled from the display name instead.
                override fun onLoadingFailed(e: java.lang.Exception?) {
                    super.onLoadingFailed(e)
                    ViewLoading.hide(holder.binding.paxNameImg)
                    holder.binding.paxNameImg.text = MiscHelpers.displayText(second)
                }
            })

            holder.binding.paxName.text = second
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_pax, parent, false)
        return ViewHolder(layout)
    }

    /**
     * Stable ids come from the participant id alone, so a name change keeps the same row id;
     * distinct ids can still collide on hashCode.
     */
    override fun getItemId(position: Int): Long = currentList[position].first.hashCode().toLong()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallPaxBinding.bind(view)
    }

    class DiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        /**
         * Identity includes the name, so a renamed participant is treated as a removed row plus a
         * new row rather than an update.
         */
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
            oldItem.first == newItem.first && oldItem.second == newItem.second

        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
            oldItem.first == newItem.first && oldItem.second == newItem.second
    }

    companion object {
        private fun onItemClick(adapter: PaxAdapter, item: Pair<String, String>, view: View) {
            with(adapter) {
                val (id, name) = item

                // Tapping one's own row refreshes the photo; any other row fetches that
                // participant.
                when (scale.state.event.pid) {
                    id -> scale.viewModelScope.launch {
                        refreshPhoto(scale, id)
                    }
                    else -> MiscHelpers.scaleOf(scale).launch {
                        fetchPax(id, scale, name, view)
                    }
                }
            }
        }
    }
}
