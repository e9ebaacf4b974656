/*
 * Feeds paged agenda rows into a RecyclerView, choosing a layout from each row's rowType and
 * letting the row bind itself to the matching holder. The layout id from getItemViewType is also
 * the view type that onCreateViewHolder inflates and maps to a holder class. Taps expand master
 * rows, open session details in offline mode, or dispatch the row's actions otherwise. After each
 * bind and each master tap, updateIndicator marks at most one loaded row.
 */
package com.prirero.android.adapters.recyclerviews

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.vattenfall.prirero.R
import o.ActionDispatcher

/**
 * Adapter for agenda items of type: 1) expandable (master) 2) inline 3) regular 4) banner
 */
class AgendaDayRecyclerAdapter(
    private val isInOfflineMode: Boolean,
    private val simpleDayInfo: String
) :
    PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(
        BaseAgendaRowInfoDiffUtil()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAgendaRowViewHolder {
        // Any viewType other than banner or master gets a regular holder.
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            .let {
                when (viewType) {
                    R.layout.row_agenda_banner -> BannerAgendaViewHolder(it)
                    R.layout.row_agenda_master -> MasterAgendaViewHolder(it)
                    else -> RegularAgendaViewHolder(it)
                }
            }
    }

    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        // The click listener is set again on every bind, so it captures the row now at this
        // position.
        val updatedRow = getItem(position)!!
        updatedRow.bindToViewHolder(holder, position, simpleDayInfo)
        holder.itemView.setOnClickListener {
            when (holder) {
                is MasterAgendaViewHolder -> {
                    (updatedRow as MasterAgendaRowInfo).onClick(holder.binding) { updateIndicator() }
                    updateIndicator()
                }

                else -> {
                    // Offline, the row converted by SessionDetailsFragment.read goes to the
                    // details screen as a parcelable. Otherwise each action map is copied into a
                    // HashMap and dispatched.
                    if (isInOfflineMode) {
                        val bundle = Bundle()
                        val args = SessionDetailsFragment.read(updatedRow, simpleDayInfo)
                        bundle.putParcelable("ARGS_SESSION_DETAILS", args)
                        Navigation.findNavController(holder.itemView)
                            .navigate(R.id.to_fragment_session_details, bundle, null, null)
                    } else updatedRow.actions?.forEach { ActionDispatcher.dispatch(HashMap(it)) }
                }
            }
        }
        // Refreshing on every bind keeps the marker current as rows scroll in.
        updateIndicator()
    }

    override fun getItemViewType(position: Int): Int {
        val updatedRow = getItem(position)!!

        return when (updatedRow.rowType) {
            "master" -> R.layout.row_agenda_master
            "banner" -> R.layout.row_agenda_banner
            else -> R.layout.row_agenda_regular
        }
    }

    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaMasterBinding = RowAgendaMasterBinding.bind(itemView)
    }

    class RegularAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaRegularBinding = RowAgendaRegularBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaBannerBinding = RowAgendaBannerBinding.bind(itemView)
    }

    interface AgendaBinder {
        fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String)
    }

    /**
     * Times are epoch seconds. Scans every loaded row plus the inline rows of expanded masters. If
     * any row has both timestamps and now lies in that inclusive range, the last such row is
     * marked; otherwise the first row starting later today is marked. Example: now=1000, with A
     * 900–1100 and B 950–1200, B is marked; with only C at 1500 and D at 2000 today, C is marked.
     */
    fun updateIndicator() {
        val now: Long = System.currentTimeMillis() / 1000L
        val items = snapshot().items.flatMap { item ->
            buildList {
                add(item)
                if (item is MasterAgendaRowInfo) {
                    val inlineRows: List<BaseAgendaRowInfo>? = item.inlineRows
                    if (item.expanded && inlineRows != null) addAll(inlineRows)
                }
            }
        }

        // takeIf yields null when nothing is ongoing, so the elvis below picks the upcoming rows.
        val ongoingItems = items.asSequence()
            .filter { it.startTimestamp != null && it.endTimestamp != null }
            .filter { now in it.startTimestamp!!..it.endTimestamp!! }
            .toList()
            .takeIf { it.isNotEmpty() }

        val upcomingItems = items.filter {
            val start = it.startTimestamp
            // isToday takes milliseconds, hence the ×1000.
            start != null && start > now && DateUtils.isToday(start * 1000)
        }

        val bubbleItems = ongoingItems ?: upcomingItems

        // Every row is cleared first so only the chosen one stays marked.
        items.forEach { it.setIndicatorVisibility(false) }

        if (ongoingItems.isNullOrEmpty()) { //check if empty because, startTimestamp or endTimestamp can be null
            bubbleItems.firstOrNull()?.let { it.setIndicatorVisibility(true) }
        } else {
            bubbleItems.lastOrNull()?.let { it.setIndicatorVisibility(true) }
        }
    }
}
