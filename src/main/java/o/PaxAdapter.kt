/*
 * Lists video-call participants in a RecyclerView, each row an (id, name) pair. Binding shows a
 * loading state on the name image and loads the participant's photo from a URL built from the
 * session event. If the load fails, initials of the name take the loader's place. Taps go to the
 * companion's onItemClick, which compares the row id with the event's pid. The user's own row is
 * rebound so its photo reloads; any other row triggers the view model's peer card request. Both
 * paths are launched in the view model's scope.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch
import util.ImageLoader
import o.ConversationDetailsViewModel as PaxViewModel

class PaxAdapter private constructor(
    private val scale: PaxViewModel,
    scope: ViewModelStore,
) : ListAdapter<Pair<String, String>, PaxAdapter.ViewHolder>(DiffCallback()) {
    init {
        // Stable ids let RecyclerView keep rows across list updates; getItemId supplies them.
        setHasStableIds(true)
    }

    constructor(scale: PaxViewModel) : this(
        scale, ViewModelStore()
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(currentList[position]) {
            holder.binding.root.setOnClickListener { view ->
                onItemClick(
                    this@PaxAdapter, this, view)
            }

            // In the code shown, the loader is hidden only in the failure callback below, where
            // initials replace it.
            ViewLoading.show(holder.binding.paxNameImg)

            // URL of the participant's photo
            val paxUrl = scale.session.event.run {
                // The photo key is the row id plus "-photo", so id "42" asks for "42-photo".
                getSimpleProperties(nodeUrl, eid, "$first-photo", "photo")
            }

            ImageLoader.load(paxUrl, holder.binding.paxImg, listener = object : ImageLoader.Listener() {
                override fun onLoadingFailed(e: java.lang.Exception?) {
                    super.onLoadingFailed(e)
                    ViewLoading.hide(holder.binding.paxNameImg)
                    // Initials come from the display name, the pair's second element.
                    holder.binding.paxNameImg.text = AvatarFactory.initials(second)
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
     * The id string's hash, widened to Long, so a row keeps its item id while its id string is
     * unchanged.
     */
    override fun getItemId(position: Int): Long = currentList[position].first.hashCode().toLong()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallPaxBinding.bind(view)
    }

    class DiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        /**
         * Rows match only if both id and name are equal, so a renamed participant is treated as
         * removed and re-added rather than changed.
         */
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
            oldItem.first == newItem.first && oldItem.second == newItem.second

        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
            oldItem.first == newItem.first && oldItem.second == newItem.second
    }

    companion object {
        /** One's own row loads its photo afresh. */
        private fun PaxAdapter.refreshPhoto(scale: PaxViewModel, id: String) {
            // indexOfFirst gives -1 when the id is not in the current list, and then nothing is
            // notified.
            val position = currentList.indexOfFirst { it.first == id }
            if (position >= 0) notifyItemChanged(position)
        }

        /** Another participant's row opens a new message to that participant (the view model's peer card request). */
        @Suppress("UNUSED_PARAMETER")
        private fun fetchPax(id: String, scale: PaxViewModel, name: String, view: View) {
            // Only the id is used; the name and view are ignored.
            scale.launchPeerCardRequest(id)
        }

        private fun onItemClick(adapter: PaxAdapter, item: Pair<String, String>, view: View) {
            with(adapter) {
                val (id, name) = item

                // The when-subject is compared for equality with the row id, so only the current
                // user's own row takes the first branch.
                when (scale.session.event.pid) {
                    id -> scale.viewModelScope.launch {
                        // notifyItemChanged rebinds the row, which runs onBindViewHolder again and
                        // starts a new photo load.
                        refreshPhoto(scale, id)
                    }
                    else -> scale.viewModelScope.launch {
                        fetchPax(id, scale, name, view)
                    }
                }
            }
        }
    }
}
