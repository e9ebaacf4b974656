/*
 * Models an agenda row that expands to show a nested list of slot rows, and binds it into a master
 * row view. bindToViewHolder fills the times, title and subtitle, then redraws or clears the slots
 * according to expanded; onClick toggles expanded and draws or clears the same list. Slot rows
 * come from inlineRows when already set; otherwise loadSlotsFromDs fetches them in a coroutine,
 * online through the slot data source or offline from the current user's offline agenda, stores
 * them and then draws them. Nested master rows behave the same way inside their parent, while
 * clicks on other rows open offline session details or dispatch the row's actions.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import androidx.navigation.Navigation
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import o.ActionDispatcher
import o.NetworkWatcher
import o.ServiceLocator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class MasterAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Data source for the slot rows when online, set from JSON through setSlotDs; the online
     * branch of fetchSlotRows needs it to be set.
     */
    private var slotDs: DataSource? = null

    @JsonProperty("in_slots_ds")
    fun setSlotDs(slotDs: DataSource?) {
        this.slotDs = slotDs
    }

    private var binding: RowAgendaMasterBinding? = null
    /**
     * Day text received at bind time and passed on to nested rows and to the offline session
     * details, with an empty string used while it is null.
     */
    private var simpleDayInfo:String? = null
    /**
     * Cached slot rows, where null means not fetched yet and makes displaySlotRows start a fetch;
     * only a fetch that returns a list sets it, so later expansions reuse that list.
     */
    var inlineRows: List<BaseAgendaRowInfo>? = null
        private set
    /**
     * Lives on the row, not the view, so bindToViewHolder can restore the arrow and slot list when
     * a recycled holder is bound again.
     */
    @set:JsonProperty("expanded")
    var expanded = false


    /**
     * Ignores holders other than MasterAgendaViewHolder, and always empties the slot list first so
     * a recycled holder never keeps the slot views of its previous row.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {

        if (holder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {

            val thisInfo = this

            this.simpleDayInfo = simpleDayInfo

            val binding = holder.binding

            binding.apply {

                startTime.text = thisInfo.start

                endTime.text = thisInfo.end
                title.text = thisInfo.title

                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                hideSubtitleIfNullOrEmpty(this)

                list.removeAllViews()

                // When expanded, the arrow is set without animation and the slots are redrawn; if
                // inlineRows is still null this starts a fetch with an empty indicator callback.
                when(expanded) {
                    true -> {
                        expandCollapse.rotation = 180f
                        displaySlotRows(inlineRows, binding)
                    }
                    false -> {
                        expandCollapse.rotation = 0f
                        hideSlots(binding)
                    }
                }

                progressBar.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)

                themeForContrastMode(this)

                // The binding is kept so setIndicatorVisibility can reach this row after binding;
                // it points at the last holder bound. The indicator is tagged with this row, so a
                // row whose holder was recycled for another row no longer reaches that indicator.
                indicator.root.tag = this@MasterAgendaRowInfo
                this@MasterAgendaRowInfo.binding = binding
            }
        }
    }

    /**
     * Colors the container with Background1, the title with Foreground1 and the time and subtitle
     * texts with Foreground2, passing an empty JSON node in place of style data.
     */
    private fun themeForContrastMode(binding: RowAgendaMasterBinding) {
        binding.apply {
            Themer.applyView(rowAgendaContainer, NullNode.instance, ContrastModeColor.Background1)

            Themer.applyTextView(null, startTime, NullNode.instance, ContrastModeColor.Foreground2)
            Themer.applyTextView(null, endTime, NullNode.instance, ContrastModeColor.Foreground2)

            Themer.applyTextView(null, subtitle, NullNode.instance, ContrastModeColor.Foreground2)
            Themer.applyTextView(null, title, NullNode.instance, ContrastModeColor.Foreground1)
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so both hide the subtitle; the
     * visible branch is needed because a recycled holder may still have it GONE.
     */
    private fun hideSubtitleIfNullOrEmpty(binding: RowAgendaMasterBinding) {
        if (TextUtils.isEmpty(this.subtitle)) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = this.subtitle
        }
    }

    /**
     * Expanding sets expanded before any fetch finishes, so a rebind during the fetch redraws as
     * expanded. Collapsing makes the arrow visible again, because a running or empty fetch leaves
     * it INVISIBLE, then turns it back and empties the list.
     */
    fun onClick(binding: RowAgendaMasterBinding, updateIndicator: () -> Unit) {

        when(expanded) {
            false -> {
                expanded = true
                displaySlotRows(inlineRows, binding, updateIndicator)
            }
            true -> {
                expanded = false

                binding.expandCollapse.visibility = View.VISIBLE
                binding.expandCollapse.animate().rotation(0f).setInterpolator(AccelerateDecelerateInterpolator())
                hideSlots(binding)
            }
        }
    }

    private fun hideSlots(binding: RowAgendaMasterBinding) {
        binding.list.removeAllViews()
    }

    /**
     * Builds one child view per row: the row's type string picks an AgendaRowType, that type
     * creates a holder inside binding.list, and the row binds itself into it; with three rows the
     * list gets three children at indices 0 to 2. updateIndicator is only handed on to nested
     * master rows.
     */
    private fun displaySlotRows(agendaRows: List<BaseAgendaRowInfo>?, binding: RowAgendaMasterBinding, updateIndicator: () -> Unit = {}) {

        val rowInfoList = agendaRows
        // Null rows start a fetch instead of drawing; drawing follows when the fetch
        // returns.
        if (rowInfoList == null) {
            loadSlotsFromDs(binding) {
                updateIndicator.invoke()
            }
            return
        }

        binding.list.removeAllViews()
        rowInfoList.forEachIndexed { index, rowInfo ->
            val viewType = AgendaRowType.fromTypeString(rowInfo.getRowType())
            val childHolder = AgendaRowType.fromViewType(viewType.viewType).createViewHolder(binding.list)
            rowInfo.bindToViewHolder(childHolder, index, simpleDayInfo?:"")
            childHolder.itemView.setOnClickListener {

                // A nested master row expands inside this one and receives the same indicator
                // callback, so rows can nest to any depth.
                if (childHolder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
                    (rowInfo as MasterAgendaRowInfo).onClick(childHolder.binding) {
                        updateIndicator.invoke()
                    }
                } else {
                    // Without a connection, open the offline session details instead of running the row actions.
                    if (!NetworkWatcher.isOnline()) {
                        val bundle = Bundle()
                        bundle.putParcelable("ARGS_SESSION_DETAILS", SessionDetailsFragment.read(rowInfo, simpleDayInfo?:""))
                        Navigation.findNavController(childHolder.itemView).navigate(R.id.to_fragment_session_details, bundle)
                        return@setOnClickListener
                    }

                    // Each action map is copied into a new HashMap before dispatch; a row with
                    // null actions does nothing when clicked online.
                    rowInfo.actions?.forEach { action ->
                        ActionDispatcher.dispatch(HashMap(action))
                    }
                }
            }
            binding.list.addView(childHolder.itemView)
        }

        // Reached only after rows were drawn, so the arrow turns to its expanded position.
        binding.expandCollapse.animate().rotation(180f).setInterpolator(AccelerateDecelerateInterpolator())
    }

    /**
     * Shows the spinner and hides the arrow while the coroutine fetches; updateIndicator runs once
     * after the fetch ends whether or not rows arrived.
     */
    private fun loadSlotsFromDs(binding: RowAgendaMasterBinding, updateIndicator: () -> Unit) {

        binding.progressBar.visibility = View.VISIBLE
        binding.expandCollapse.visibility = View.INVISIBLE

        ServiceLocator.scope.launch {
            fetchSlotRows()?.let { rows ->
                inlineRows = rows
                binding.progressBar.visibility = View.GONE
                binding.expandCollapse.visibility = View.VISIBLE
                binding.expandCollapse.animate().rotation(180f).setInterpolator(AccelerateDecelerateInterpolator())

                // A fetch always fills inlineRows with a list, so this call builds rows from it;
                // an empty list draws no rows.
                displaySlotRows(inlineRows, binding) {
                    updateIndicator.invoke()
                }
            }

            updateIndicator.invoke()
        }
    }

    /**
     * Returns null when the online load emits nothing or fails, or when the offline agenda holds
     * no list for this row's id; otherwise it returns the rows.
     */
    private suspend fun fetchSlotRows(): List<BaseAgendaRowInfo>? {
        val flow = if (NetworkWatcher.isOnline()) {
            val loader = SourceLoader.forDataSource(slotDs!!)
            loader.consumed.set(false)
            loader.espressoIdlingResource.increment()
            // Load errors are swallowed and treated as no slots.
            loader.load<List<BaseAgendaRowInfo>>()
                    .catch { }
                    .firstOrNull()
        } else {
            // read the slots from the offline agenda of the current event
            val trackSessions = ServiceLocator.repository.currentUser.offlineAgenda["trackSessions"] as? Map<*, *>
            // The offline agenda is read as trackSessions mapping row ids to raw lists; a value
            // that is not a map or a list at either step gives null rather than an error.
            val offlineResult = trackSessions?.get(id) as? List<*>

            offlineResult?.let {
                // Jackson converts the raw list of maps into typed rows, taking the element type
                // from the anonymous TypeReference.
                ObjectMapperFactory.getMapper().convertValue(it, object: TypeReference<List<BaseAgendaRowInfo>>() {})
            }
        }

        return flow
    }

    /**
     * Changes the indicator only if the held binding's indicator is still tagged with this same
     * row instance; a null binding or a tag set by another row leaves it untouched.
     */
    override fun setIndicatorVisibility(isVisible: Boolean) {
        binding?.indicator?.root?.takeIf { it.tag === this }?.let {
            it.visibility = if(isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    companion object {
        private const val serialVersionUID = -9032894892149478369L
    }
}
