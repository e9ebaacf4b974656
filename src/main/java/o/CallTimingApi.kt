package o

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The names CustomTimingAdapter (the call's video grid) uses, written from its calls. */

/** Diffing of list items (DiffUtil). */
object ItemDiffing {
    abstract class Callback<T : Any> : DiffUtil.ItemCallback<T>()
}

/** A list adapter over the call's video tiles. */
abstract class BaseTimingAdapter(diff: ItemDiffing.Callback<TimingItem>) :
    ListAdapter<TimingItem, RecyclerView.ViewHolder>(diff)

/** A participant's video tile: its video view, labels, and the scope that drives its holder. */
data class TimingItem(
    val id: String,
    val label: String?,
    val customLabel: String?,
    val useCustomLabel: Boolean,
    val isActive: Boolean,
    val isHidden: Boolean,
    val videoView: View,
    val binder: CallViewScope,
    val bindArg: String
) {
    fun key(): String = id

    /** Moves the video view into [container], out of any holder that showed it before. */
    fun attachTo(container: ViewGroup) {
        (videoView.parent as? ViewGroup)?.removeView(videoView)
        container.addView(videoView)
    }
}

/** The holders that show the call's participants, by participant key. */
class CallViewScope {
    private val bound = LinkedHashMap<Bindable, String>()

    fun bind(bindable: Bindable, key: String) {
        synchronized(bound) { bound[bindable] = key }
    }

    fun unregister(bindable: Bindable) {
        synchronized(bound) { bound.remove(bindable) }
    }

    interface Bindable {
        fun setActiveProgress(progress: Float)
        fun setVideoOn(videoOn: Boolean)
        fun setIconForState(active: Boolean)
    }
}

/** The app's shared call objects. */
object AppServices {
    private val callViewScope = CallViewScope()

    @JvmStatic
    fun callViewScope(): CallViewScope = callViewScope
}

/** Whom a tapped tile tells: [events] refresh. */
class ChildEventDelegate(@JvmField val events: Events) {
    fun interface Events {
        fun refresh()
    }
}

/** View.isVisible (core-ktx) under the name the grid uses. */
internal var View.visible: Boolean
    get() = isVisible
    set(value) {
        isVisible = value
    }
