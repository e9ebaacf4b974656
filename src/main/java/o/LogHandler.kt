/*
 * A paging list adapter that shows BaseRowInfo items as rows, handing view creation and binding to
 * the inflater held by the DecoratedNavDoc. Before it creates or binds a holder, it gives that
 * inflater theme directives from the current theme's nav node, which is fetched once and cached.
 * Row clicks go to an optional listener through bindClick. Recycled rows have their image cleared
 * and any Glide load cancelled.
 */
package o

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class LogHandler(private val navDoc: DecoratedNavDoc) : PagingDataAdapter<BaseRowInfo, RecyclerView.ViewHolder>(
    ItemDiff) {

    /**
     * Read at bind time, so rows bound before this is set get no click handler until they are
     * rebound.
     */
    var listener: ItemClickListener? = null
    /**
     * Stays null until loadNav succeeds; a null lookup result is retried on every call.
     */
    private var navNode: JsonNode? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every holder is a BaseRowInflater.RowViewHolder; any other type throws
        // ClassCastException.
        val viewHolder = holder as BaseRowInflater.RowViewHolder
        val item = getItem(position)

        // Without an inflater nothing is bound, but the click handler below is still attached.
        navDoc.inflater?.apply {
            // Inside apply the receiver is the inflater, so this sets the inflater's
            // themeDirectives, while loadNav fills the adapter's own cache.
            this.themeDirectives = loadNav()
            // A placeholder (null item) stays unbound.
            val info = item ?: return@apply
            bindHolder(viewHolder, info)
            afterBind(viewHolder, info)
        }

        // For a placeholder row the listener receives null.
        listener?.let { clickListener ->
            holder.itemView.setOnClickListener { bindClick(clickListener, item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws NullPointerException when navDoc has no inflater, whereas onBindViewHolder just
        // skips binding.
        val inflater = navDoc.inflater!!
        inflater.themeDirectives = loadNav()
        return inflater.createHolder(inflater.inflateView(parent))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseRowInflater.RowViewHolder
        super.onViewRecycled(viewHolder)
        // Resetting the background, the bitmap and the Glide request keeps a reused row from
        // showing the previous item's image or receiving a late load.
        viewHolder.image?.run {
            background = null
            setImageBitmap(null)
            Glide.with(context).clear(this)
        }
    }

    interface ItemClickListener {
        fun onItemClick(info: BaseRowInfo?)
    }


    // Resolves the nav node once and caches it for later rows.
    private fun loadNav(): JsonNode? {
        if (navNode == null) {
            navNode = ThemeHelper.Companion.getInstance().currentTheme().getNav(navDoc)
        }
        return navNode
    }

    companion object {
        @JvmStatic
        fun bindClick(listener: ItemClickListener, info: BaseRowInfo?) {
            listener.onItemClick(info)
        }
    }

    // Rows are never considered equal, so every update rebinds them.
    object ItemDiff : DiffUtil.ItemCallback<BaseRowInfo>() {
        override fun areItemsTheSame(o: BaseRowInfo, n: BaseRowInfo): Boolean {
            return false
        }

        override fun areContentsTheSame(o: BaseRowInfo, n: BaseRowInfo): Boolean {
            return false
        }
    }
}
