/*
 * Hosts a scanner screen made of a camera child fragment, a tabbed pager of scanner screens, and a
 * bottom sheet that shows a scan result's header block and an optional nav fragment. Tab and page
 * changes, sheet drags, and header and close taps are sent to ScannerViewModel as ScannerEvent
 * values. While the view exists, the view model's scan-result and state flows are collected. The
 * internal methods openBottomSheet, handle and showViewPager apply results, sheet visibility and
 * screen lists to the views. The sheet behavior and the camera fragment outlive the view; the
 * binding, listeners and header block are set up in onViewCreated and torn down in onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.prirero.android.databinding.BottomSheetScannerBinding
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.AppSettings
import androidx.constraintlayout.widget.ConstraintLayout as CountdownBaseView
import o.ErrorReporter
import androidx.fragment.app.FragmentPagerAdapter as FragmentPagesAdapter
import o.LaunchBlockFactory
import app.ScannerNavComposables
import o.ServiceLocator
import o.ScannerEvent
import o.ScannerViewModel
import androidx.core.os.bundleOf

/**
 * Follows the view lifecycle: onCreateView makes sure one camera child exists, onViewCreated binds
 * the views and starts flow collection, and onDestroyView detaches every listener it attached
 * before dropping the binding.
 */
class ScannerNavFragment : NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {

    companion object {
        /**
         * Translation key that trHelper looks up in setTitle.
         */
        const val I18N_NAV_TITLE = "section_title.scan"
        /**
         * Tag under which displayNavFragment adds the nav fragment, so openBottomSheet and the
         * hidden-sheet callback can find it and remove it.
         */
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
    }

    override fun getViewName(): String = "scanner"

    /**
     * Built through ScannerViewModel.Factory from this fragment and its arguments, then handed to
     * the camera fragment so both use this instance.
     */
    internal val viewModel: ScannerViewModel by viewModels {
        ScannerViewModel.Factory(this, arguments)
    }

    private var _binding: FragmentScannerNavBinding? = null

    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    internal val binding: FragmentScannerNavBinding
        get() = _binding!!

    /**
     * Kept across view recreation, so onCreateView looks it up or adds it only while the field is
     * still null.
     */
    private var cameraFragment: ScannerCameraFragment? = null

    /**
     * Replaced by a fresh adapter, and so by fresh page fragments, on every showViewPager call.
     */
    private var adapter: PageAdapter?=null

    /**
     * Header block of the current scan result; it is unregistered from changes before it is
     * replaced or the view goes away.
     */
    private var blockCreator: BlockCreator<*, *, *>?=null

    /**
     * Not cleared in onDestroyView, so after the view is recreated it still holds the previous
     * sheet until onViewCreated assigns the new one.
     */
    var bottomSheetBehavior: BottomSheetBehavior<CountdownBaseView>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_scanner_nav, container, false)
        // After recreation the child manager has restored the camera fragment without its view
        // model, so it is reused and given this one instead of adding a second.
        cameraFragment = cameraFragment ?: (childFragmentManager.findFragmentById(R.id.cameraContainer) as? ScannerCameraFragment)
                ?.apply { withViewModel(viewModel) }
        // Runs only when no camera fragment was restored; the add is posted to the main looper, so
        // it runs after onCreateView has returned the view that holds cameraContainer.
        if (cameraFragment == null) {
            Handler(Looper.getMainLooper()).post { addCameraFragment() }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerNavBinding.bind(view)
        // The banner composable is set only when AppSettings does not hide the offline banner, and
        // its composition is disposed when the view tree's lifecycle is destroyed.
        binding.offlineBanner
            .takeUnless { AppSettings.getInstance().isOfflineBannerHidden() }
            ?.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent(ScannerNavComposables.scannerContent)
            }
        initListeners(binding)
        // On first creation the behavior is still null and this is skipped. After view recreation
        // it reports the old sheet's state, so an expanded sheet returns with its nav shown and
        // its header faded, as onSlide leaves them at offset 1.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            binding.bottomSheet.nav.alpha = 1f
            binding.bottomSheet.header.alpha = 0f
        }
        binding.tabs.apply {
            addOnTabSelectedListener(tabSelectedListener)
            // States are matched in order. A selected tab takes the theme's navigation-bar title
            // font color, or white when that cannot be parsed, and any other enabled tab takes the
            // fixed color.
            val colorStateList = ColorStateList(
                    arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf(android.R.attr.state_enabled)
                    ), intArrayOf(
                    themeHelper.parseColorOr(
                            themeHelper.theme.default.path("navigation_bar").path("title").path("font_color").asText(),
                            Color.WHITE // fallback color
                    ),
                    Color.parseColor("#18191A")
            ))
            setTabTextColors(colorStateList) // Setting   text colors for tabs
        }
        binding.pager.addOnPageChangeListener(pageChangeListener)
        // Links the tabs to the pager, so the tabs are rebuilt from the adapter's page titles
        // whenever showViewPager sets an adapter.
        binding.tabs.setupWithViewPager(binding.pager)
        binding.bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()
        // The dark appearance tints the close button with the contrast Foreground1 color; other
        // appearances parse a fixed color, with black as the fallback.
        binding.bottomSheet.closeSheetButton.imageTintList =
                if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                    ColorStateList.valueOf(contrastModeHelper.colorOf(ContrastModeColor.Foreground1))
                } else {
                    ColorStateList.valueOf(
                            themeHelper.parseColorOr(
                                    "#2d3339",
                                    Color.BLACK // fallback color
                            )
                    )
                }

        // isHideable must be true for handle to move the sheet to STATE_HIDDEN; the callback turns
        // settled expanded, collapsed and hidden states into view-model events.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.bottomSheetFrame).apply {
            isHideable = true
            addBottomSheetCallback(bottomSheetCallback)
        }
        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and started again in the next onViewCreated.
        val scanResultsScope = viewLifecycleOwner.lifecycleScope
        scanResultsScope.launch(block = LaunchBlockFactory(scanResultsScope) {
            // Each scan result goes to a collector bound to this fragment.
            viewModel.scanResultsFlow.collect(ScannerNavFragmentOnViewCreatedClosure2x3(this@ScannerNavFragment))
        })
        val stateScope = viewLifecycleOwner.lifecycleScope
        stateScope.launch(block = LaunchBlockFactory(stateScope) {
            // Each state first reaches one hook, then passes through ScannerNavScreensFlow.
            // distinctUntilChanged drops consecutive equal values, so the last hook runs only when
            // that value changes.
            val flow = viewModel.stateFlow
                    .onEach(ScannerNavFragmentOnViewCreatedClosure3x1(this@ScannerNavFragment))
            ScannerNavScreensFlow(flow)
                    .distinctUntilChanged()
                    .onEach(ScannerNavFragmentOnViewCreatedClosure3x3(this@ScannerNavFragment))
                    .launchIn(this)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The behavior outlives the view, so its callback is removed here; otherwise onSlide could
        // later read the cleared binding.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        // Stops the header block from reacting to changes once its view is gone.
        blockCreator?.unregisterFromChanges()
        with(binding) {
            bottomSheet.closeSheetButton.setOnClickListener(null)
            bottomSheet.header.setOnClickListener(null)
            pager.removeOnPageChangeListener(pageChangeListener)
            // Detaches the adapter and the tab-pager link along with the listeners set in
            // onViewCreated.
            pager.adapter = null
            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }
        // From here on, reading binding throws until the next onViewCreated.
        _binding = null
    }

    override fun onReloadTriggered() {}

    private fun initListeners(binding: FragmentScannerNavBinding) {
        binding.bottomSheet.apply {
            header.setOnClickListener {
                // A header tap expands the sheet only while it is draggable, and openBottomSheet
                // allows dragging only for scan results that carry a nav.
                if (bottomSheetBehavior?.takeIf { it.isDraggable } != null) {
                    viewModel.onEvent(ScannerEvent.Expanded)
                }
            }
            closeSheetButton.setOnClickListener {
                // Closing is left to the view model; this listener does not change the sheet state
                // itself.
                viewModel.onEvent(ScannerEvent.Close)
            }
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Only tabs with a custom view are restyled; a tab's customView is null unless one was
            // set, so default tabs are left as they are.
            tab?.customView?.apply {
                setBackgroundDrawable(
                        createRounderCornersDrawable(
                                Themer.resolveDefaultColor ?: Color.WHITE,
                                ResourcesCompat.getColor(requireContext().resources, android.R.color.transparent, null)
                        )
                )
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // An unselected custom tab view loses the rounded background and becomes transparent.
            tab?.customView?.setBackgroundColor(
                    ResourcesCompat.getColor(requireContext().resources, android.R.color.transparent, null)
            )
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The position indexes the screens list of the current PageAdapter.
            viewModel.onEvent(ScannerEvent.PageSelected(position))
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> viewModel.onEvent(ScannerEvent.Expanded)
                BottomSheetBehavior.STATE_COLLAPSED -> viewModel.onEvent(ScannerEvent.Collapsed)
                // On hide, the nav fragment is removed by its tag before Close is sent, so a later
                // openBottomSheet starts with an empty nav container.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.also { scannerBottomSheetFragment ->
                        childFragmentManager.beginTransaction()
                                .remove(scannerBottomSheetFragment)
                                .commit()
                    }
                    viewModel.onEvent(ScannerEvent.Close)
                }
            }
        }

        // slideOffset runs from 0 when collapsed to 1 when expanded; at 0.25 the header is at
        // alpha 0.75 and the nav at 0.25, cross-fading the two.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val sheetBinding: BottomSheetScannerBinding = binding.bottomSheet
            sheetBinding.header.alpha = 1f - slideOffset
            sheetBinding.nav.alpha = slideOffset
        }
    }

    internal fun handle(visibility: BottomSheetVisibility) {
        with(binding) {
            // Animates the margin change made below.
            TransitionManager.beginDelayedTransition(tabs)
            with(tabs) {
                // HIDDEN uses 42 dp and COLLAPSED or EXPANDED uses 106 dp, converted with the
                // system density; at density 2.0 that gives 84 px or 212 px.
                val newMargin = ((if (listOf(BottomSheetVisibility.COLLAPSED, BottomSheetVisibility.EXPANDED).contains(visibility)) {
                    106
                } else {
                    42
                }) * Resources.getSystem().displayMetrics.density).toInt()
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = newMargin
                setLayoutParams(layoutParams)
            }
            // Setting the state makes the behavior call bottomSheetCallback, so reaching expanded,
            // collapsed or hidden here also sends the matching event to the view model.
            bottomSheetBehavior?.apply {
                state = when (visibility) {
                    BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
                    BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                    BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * With fewer than two screens the tab strip is GONE, while the pager is always made visible.
     */
    internal fun showViewPager(screens: List<ScannerScreen>) {
        adapter = PageAdapter(screens, childFragmentManager)
        with(binding) {
            pager.visibility = View.VISIBLE
            tabs.visibility = if (screens.size > 1) View.VISIBLE else View.GONE
            pager.adapter = adapter
        }
    }

    private fun addCameraFragment() {
        // The view model is passed before the commit, as on the reuse path in onCreateView.
        val fragment = ScannerCameraFragment()
        fragment.withViewModel(viewModel)
        childFragmentManager.beginTransaction()
                .add(R.id.cameraContainer, fragment)
                .commit()
        cameraFragment = fragment
    }

    /**
     * A new scan result replaces the whole sheet content: the old nav fragment is removed, the
     * header block is rebuilt, and dragging is enabled only when the result carries a nav.
     */
    internal fun openBottomSheet(scanResult: ScanResult) {
        // Finding and removing previously added Scanner Bottom Sheet Fragment
        childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.also { scannerBottomSheetFragment ->
            childFragmentManager.beginTransaction()
                    .remove(scannerBottomSheetFragment)
                    .commit()
        }
        addHeaderLayout(scanResult)
        scanResult.nav?.also { nav ->
            loadNavFragment(nav)
            bottomSheetBehavior?.isDraggable = true
        } ?: run {
            bottomSheetBehavior?.isDraggable = false
        }
        // Auto-expansion needs both the flag and a nav; without a nav the sheet is not expanded
        // and cannot be dragged open.
        if (scanResult.isExpandNav && scanResult.nav != null) {
            viewModel.onEvent(ScannerEvent.Expanded)
        }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The previous header block is unregistered and its view removed before a new one is
        // built; when the new result has no header card block, the header stays empty.
        blockCreator?.unregisterFromChanges()
        blockCreator?.let { binding.bottomSheet.header.removeView(it.viewHolder.blockView) }
        val headerCardBlock = scanResult.headerCardBlock ?: return
        headerCardBlock
                .newBlockCreator
                .createNewBlockView(binding.bottomSheet.header, 1)
                .registerReloadTriggers()
                .also { bc ->
                    bc.loadLazyBlockData(ScannerNavBlockListener(bc))
                    binding.bottomSheet.header.addView(bc.viewHolder.blockView)
                    blockCreator = bc
                }
    }

    /**
     * Stored nav data found by the "_id" key is merged first, and the scan's own nav entries win
     * on clashes. For example, stored {_id: a, title: X} with scan {_id: a, title: Y} gives title
     * Y. Without an _id or a stored match, only the scan's map is used.
     */
    private fun loadNavFragment(nav: HashMap<String, Any>?) {
        if (nav == null) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val navData = ((nav["_id"] as String?)?.let { ServiceLocator.repository.event.allNavs[it] } as Map<String, Any>?).orEmpty()
        val navDocData = HashMap<String, Any>()
        navDocData.putAll(navData)
        navDocData.putAll(nav)
        displayNavFragment(navDocData)
    }

    private fun displayNavFragment(docData: Map<String, Any>) {
        try {
            val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
            // Jackson builds a NavDoc from the merged map; when navDirectionsType gives no
            // Fragment class, the method returns and nothing is added.
            val doc = mapper.convertValue(docData, object : TypeReference<NavDoc>() {})
            @Suppress("UNCHECKED_CAST")
            val klass = doc.navDirectionsType.fragmentClass as? Class<out Fragment> ?: return
            // replace puts the nav fragment in the nav container under the shared tag, with the
            // NavDoc as its argument under NAV_DOC.
            childFragmentManager.beginTransaction()
                    .replace(
                            R.id.nav,
                            klass,
                            bundleOf(NAV_DOC to doc),
                            BOTTOM_SHEET_FRAGMENT_TAG
                    )
                    .commit()
        } catch (ex: Exception) {
            // Any exception during conversion or the transaction is reported, and the sheet is
            // left without a nav fragment.
            ErrorReporter.report(ex, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    /**
     * Rounded rectangle with an 8 px x and y radius on each of the four corners and a 3 px stroke;
     * selected tabs use it as their background.
     */
    private fun createRounderCornersDrawable(
            backgroundColor: Int,
            borderColor: Int
    ): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii =
                floatArrayOf(8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f)
            setColor(backgroundColor)
            setStroke(3, borderColor)
        }
    }

    /**
     * Sheet background with 16 px corners: white in the default appearance, and the contrast
     * Background3 color otherwise.
     */
    private fun createBottomSheetBackground(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadii = floatArrayOf(16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f)
        setColor(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
                contrastModeHelper.colorOf(
                    ContrastModeColor.Background3
                ) else
                Color.WHITE
        )
    }

    override fun setTitle() {
        super.setTitle()
        setTitle(trHelper.get(I18N_NAV_TITLE))
    }

    /**
     * Pages follow the screens list. Each screen type's fragment is created lazily once per
     * adapter, so getItem returns the same instance every time that screen is asked for.
     */
    inner class PageAdapter(
            private val screens: List<ScannerScreen>,
            manager: FragmentManager
    ) : FragmentPagesAdapter(manager) {

        private val scanFragment: ScannerOverlayFragment by lazy(ScannerNavFragmentWriteClosure(this@ScannerNavFragment))
        private val qrFragment: ScannerQrFragment by lazy(ScannerNavFragmentWriteClosure2(this@ScannerNavFragment))

        override fun getItem(i: Int): Fragment = when (screens[i]) {
            ScannerScreen.Scan -> scanFragment
            ScannerScreen.QR -> qrFragment
        }

        override fun getCount() = screens.size

        /**
         * Each screen's title is looked up through trHelper and becomes the label of the linked
         * tab.
         */
        override fun getPageTitle(position: Int): CharSequence? = trHelper.get(screens[position].title)
    }
}
