/*
 * A fragment that shows one agenda day as a paged RecyclerView list and swaps it for an
 * image-and-label empty state when needed. onViewCreated reads the day index and offline flag,
 * preferring saved state over arguments. It then pulls the day's first page from the parent
 * AgendaProvider, binds the view, and reuses or builds the paging adapter. Finally it registers
 * broadcast listeners and starts collectors on the view lifecycle scope. Broadcasts and content
 * updates both end in a paging adapter refresh, and onDestroyView undoes the view-bound setup
 * while keeping the adapter.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.contentupdates.ContentUUIDs
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.Logger as ExceptionLogger
import o.GesturesUtilsKt
import o.LaunchBlockFactory
import util.ImageLoader
import o.ServiceLocator
import common.hide
import common.show
import org.joda.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import app.MainApplication

/**
 * The parent fragment must implement AgendaProvider, because onViewCreated casts parentFragment to
 * it with no fallback.
 */
class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {
    private val contrastModeHelper = ServiceLocator.contrastModeHelper
    private var _binding: FragmentAgendaListBinding? = null
    /**
     * Throws between onDestroyView, which nulls _binding, and the next onViewCreated.
     */
    internal val binding get() = _binding!!

    private lateinit var firstPage: Map<String, Any>
    /**
     * The factory runs on first access, reading firstPage and isInOfflineMode at that moment, so
     * first use must come after onViewCreated assigns them, as subscribe does.
     */
    private val viewModel: AgendaDayViewModel by viewModels { AgendaDayViewModel.Factory(requireParentFragment() as AgendaProvider, firstPage, isInOfflineMode) }
    internal lateinit var pagingAdapter: AgendaDayRecyclerAdapter
    /**
     * Starts false; internal like binding and pagingAdapter, so code elsewhere in the module can
     * read or set it atomically.
     */
    internal val listScrolled = AtomicBoolean(false)

    /**
     * Placeholder values; onViewCreated overwrites both before any other use here.
     */
    private var agendaDayIndex = -1
    private var isInOfflineMode = true

    override fun setTitle() {}
    override fun getViewName() = "agenda/calendar"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins, so values survive recreation; with neither saved state nor arguments,
        // arguments!! throws.
        isInOfflineMode =
            savedInstanceState?.getBoolean(IS_IN_OFFLINE_MODE)
                ?: arguments!!.getBoolean(IS_IN_OFFLINE_MODE)

        agendaDayIndex =
            savedInstanceState?.getInt(KEY_AGENDA_DAY_INDEX)
                ?: arguments!!.getInt(KEY_AGENDA_DAY_INDEX)

        // Fetched again on every view creation, but only the first viewModel access passes it on.
        firstPage = (parentFragment!! as AgendaProvider).getFirstPage(agendaDayIndex)

        _binding = FragmentAgendaListBinding.bind(view)

        // The fragment outlives its view, so the adapter and its loaded pages are kept; simple day
        // info becomes empty if the parent is not an AgendaProvider.
        if (!::pagingAdapter.isInitialized) {
            val simpleDayInfo = (this.parentFragment as? AgendaProvider)?.getSimpleDayInfo(agendaDayIndex).orEmpty()
            pagingAdapter = AgendaDayRecyclerAdapter(isInOfflineMode, simpleDayInfo).apply {
                withLoadStateFooter(GesturesUtilsKt())
            }
        }
        // Attached anew for each view, since onDestroyView sets the RecyclerView adapter to null.
        binding.recyclerView.adapter = pagingAdapter

        themeViews()
        // One receiver instance handles all three actions and tells them apart in onReceive.
        ServiceLocator.appConfig.registerReceiver(updateReceiver, IntentFilter("queryUpdated"))
        ServiceLocator.appConfig.registerReceiver(updateReceiver, IntentFilter("rowsUpdated"))
        ServiceLocator.appConfig.registerReceiver(updateReceiver, IntentFilter("slotUpdated"))
        subscribe()
    }

    private fun subscribe() {
        // Shown up front; nothing in this method hides it again.
        binding.progressBar.show()

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed;
        // collectLatest cancels an unfinished handler when a newer value arrives.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.flow.collectLatest(AgendaDayFragmentSubscribeClosure1x1(this@AgendaDayFragment))
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            pagingAdapter.loadStateFlow.collectLatest(AgendaDayFragmentSubscribeClosure2x1(this@AgendaDayFragment))
        }

        val lifecycleScope = viewLifecycleOwner.lifecycle.coroutineScope
        // launchIn(this) starts collecting in whatever scope this lambda is invoked with, not in
        // lifecycleScope directly.
        val collectContentUpdates: suspend CoroutineScope.() -> Unit = {
            val contentUpdatesFlow: Flow<ContentUUIDs> = ServiceLocator.contentUpdateManager.contentUpdatesFlow
            AgendaDayFragmentSubscribeInvokeSuspendInlinedMapNotNullClosure3x1(contentUpdatesFlow)
                .onEach(AgendaDayFragmentSubscribeClosure3x2(this@AgendaDayFragment))
                .launchIn(this)
        }
        lifecycleScope.launch(block = LaunchBlockFactory(lifecycleScope, collectContentUpdates))
    }

    // Id of the session running now or, otherwise, of the row before today's next session; empty if none
    internal fun findCurrentOrNextSessionId(adapter: AgendaDayRecyclerAdapter): String {
        // Only items the adapter has loaded so far are searched.
        val list = adapter.snapshot().items
        // Timestamps are compared in seconds, so the clock is cut to seconds and turned back to
        // millis for the date.
        val currentTimeStamp = System.currentTimeMillis() / 1000
        val currentDate = LocalDate(currentTimeStamp * 1000)

        // Items missing either timestamp are dropped, so the !! calls below cannot throw.
        val timesFilteredList = list
            .filter { it.startTimestamp != null && it.endTimestamp != null }

        // With overlapping sessions the last match in list order wins: A 900–1100 and B 1000–1200
        // at time 1050 gives B.
        val currentSession = timesFilteredList
            .findLast { it.startTimestamp!!.toLong() <= currentTimeStamp && currentTimeStamp <= it.endTimestamp!!.toLong() }
        if (currentSession != null)
            return currentSession.id

        // Only the day of year is compared, not the year, and only a session starting later than
        // now qualifies.
        for ((index, sessionItem) in timesFilteredList.withIndex()) {
            if (LocalDate(sessionItem.startTimestamp!!.toLong() * 1000).dayOfYear == currentDate.dayOfYear &&
                sessionItem.startTimestamp!!.toLong() > currentTimeStamp
            ) {
                // Example: sessions at 9:00 and 11:00 with now at 10:00 give index 1, so the 9:00
                // item is returned; max keeps an upcoming first item at position 0.
                return list[max(0, index - 1)].id
            }
        }
        return ""
    }

    override fun onResume() {
        super.onResume()

        if (parentFragment is AgendaNavFragment) {
            // 80 dp when the filter chip shows, else 8 dp, scaled by system density: 80 at density
            // 2.0 is 160 px.
            val bottomPadding = if ((parentFragment as AgendaNavFragment).isFilterChipVisible()) 80 else 8
            binding.recyclerView.setPadding(
                0,
                0,
                0,
                (bottomPadding * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
    }

    private fun themeViews() {
        val navDirectives = getNavThemeDirectives()

        // The bold face set here stays unless showNoData's theming changes it.
        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        Themer.applyView("list", binding.recyclerView, navDirectives, ContrastModeColor.Background3)
        Themer.applyProgressBar("navigation_bar", binding.progressBar, navDirectives)
    }

    internal fun showNoData() {
        // Returns silently with no parent, but a parent that is not an AgendaProvider throws
        // ClassCastException; emptyStateData!! throws when it is null.
        val pageProvider = parentFragment as AgendaProvider? ?: return
        val data = pageProvider.emptyStateData!!

        if (data.icon != null) {
            val imageURL: String = try {
                // Full URLs and root-relative paths are used as given; otherwise "img/x.png"
                // becomes the event nodeUrl plus "/img/x.png".
                if (data.icon!!.contains("://") || data.icon!![0] == '/') {
                    data.icon!!
                } else {
                    ServiceLocator.repository.event.nodeUrl + "/" + data.icon!!
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                return
            }

            ImageLoader.load(
                imageURL,
                binding.noDataImage,
                object : ImageLoader.Listener() {
                    override fun onLoadingFailed(exception: Exception?) {
                        binding.noDataImage.hide()
                    }

                    // The image stays hidden until loading succeeds, and the tint applies only in
                    // a non-default contrast appearance.
                    override fun onLoadingComplete(newImage: Drawable?) {
                        binding.noDataImage.show()
                        binding.noDataImage.setImageBitmap(newImage?.toBitmap())

                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            ImageViewCompat.setImageTintList(
                                binding.noDataImage,
                                ColorStateList.valueOf(contrastModeHelper.colorOf(ContrastModeColor.Foreground2))
                            )
                        }
                    }
                }
            )
        } else {
            binding.noDataImage.hide()
        }

        // A null or empty label hides the description.
        if (data.label != null && data.label!!.isNotEmpty()) {
            Themer.applyTextView(null, binding.noDataDescription, NullNode.instance, ContrastModeColor.Foreground1)

            binding.noDataDescription.show()

            binding.noDataDescription.text = trHelper.translateDefault(pageProvider.emptyStateData!!.label)
        } else {
            binding.noDataDescription.hide()
        }

        // Each path reaching here hides the list, whatever the image or label outcome.
        binding.recyclerView.hide()
    }

    /**
     * Restores the list and hides both empty-state views that showNoData may have shown.
     */
    internal fun hideNoData() {
        binding.recyclerView.show()
        binding.noDataImage.hide()
        binding.noDataDescription.hide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are saved so onViewCreated after recreation can prefer them over the
        // arguments.
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
        outState.putBoolean(IS_IN_OFFLINE_MODE, isInOfflineMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(updateReceiver)
        // Detaching lets the destroyed view drop its adapter reference while the fragment keeps
        // pagingAdapter for the next view.
        binding.recyclerView.adapter = null
        _binding = null
    }

    companion object {
        const val KEY_AGENDA_DAY_INDEX = ""
        const val IS_IN_OFFLINE_MODE = ""

        @JvmStatic
        fun newInstance(dayIndex: Int, isInOfflineMode: Boolean): AgendaDayFragment {
            return AgendaDayFragment().apply {
                arguments = bundleOf(
                    KEY_AGENDA_DAY_INDEX to dayIndex,
                    IS_IN_OFFLINE_MODE to isInOfflineMode
                )
            }
        }
    }

    /**
     * Created once per fragment instance, so each onViewCreated registers the same receiver object
     * again.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null)
                return
            // Read for every action, but only "rowsUpdated" requires it; the other two actions
            // refresh regardless.
            val data = intent.getSerializableExtra("data") as HashMap<*, *>?
            when (intent.action) {
                "queryUpdated" -> pagingAdapter.refresh()
                "rowsUpdated" ->
                    if (data != null) {
                        pagingAdapter.refresh()
                    }
                "slotUpdated" -> pagingAdapter.refresh()
            }
        }
    }
}
