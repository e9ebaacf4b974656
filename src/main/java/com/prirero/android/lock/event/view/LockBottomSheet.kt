/*
 * Shows a scan result in a bottom-sheet dialog fragment: the result's header card block fills the
 * collapsed header and, when the result carries a nav map, a nav fragment fills the expanded area.
 * onCreateView reads the ScanResult from the arguments, binds the layouts and wires listeners, but
 * bottomSheetBehavior stays null until the dialog's show listener looks it up. Once the header
 * view first lays out with a real height, the peek height, starting state and hideability are
 * taken from the arguments. With a nav, sliding crossfades header and nav, and hiding dismisses
 * the fragment.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import o.Localizer
import app.MainApplication
import o.Logger.logException
import common.NavDocBundles
import com.prirero.android.models.block.BlockCreator
import shared.LocalDocumentStore
import org.apache.commons.lang3.NotImplementedException

/**
 * BottomSheet to show a scan result.
 * It shows the result's nav as content and its header card block as header
 */
class LockBottomSheet : BottomSheetDialogFragment() {


    /**
     * Null until the dialog is shown; the header click listener checks for null before using it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton
    private var listener: SheetListener? = null
    /**
     * Assigned only when the arguments hold EXTRA_SCAN_RESULT; the show listener and resultHasNav
     * read it later.
     */
    private lateinit var scanResult: ScanResult

    interface SheetListener



    fun setListener(listener: SheetListener?) {
        this.listener = listener
    }

    /**
     * Returns a BottomSheetDialog that ignores back presses and has the dim-behind flag cleared,
     * so the screen under the sheet keeps its normal brightness.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            object : BottomSheetDialog(activity!!, theme) {
                override fun onBackPressed() {
                    // Back press does not dismiss the sheet
                }

        }
        if (bottomSheetDialog.window != null) {
            bottomSheetDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args = arguments
        if (args != null && args.getSerializable(EXTRA_SCAN_RESULT) != null) {
            scanResult = args.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
        }
        // With attachToRoot true and a non-null container, LayoutInflater returns the container
        // rather than the inflated root; the findViewById calls below search its descendants
        // either way.
        val view = inflater.inflate(2131624008, container, true) as ViewGroup
        headerLayout = view.findViewById(R.id.header)
        navLayout = view.findViewById(R.id.nav)
        closeSheetButton = view.findViewById(R.id.closeSheetButton)
        // Must follow the three findViewById calls, because every listener set up here uses these
        // views.
        initListeners()
        return view
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    /**
     * Expands only when a nav exists, since without one the expanded sheet has no content to show.
     */
    private fun initHeaderListener() {
        headerLayout.setOnClickListener{
            if (bottomSheetBehavior != null && resultHasNav()) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Steps the sheet down one level per tap: expanded goes to collapsed, and collapsed goes to
     * hidden only if hideable; dragging or settling states are ignored.
     */
    private fun initButtonListener() {
        closeSheetButton.setOnClickListener {
            when (bottomSheetBehavior!!.state) {
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior!!.state =
                    BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (bottomSheetBehavior!!.isHideable) {
                        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Work that needs the sheet's internal container runs in the show listener, once the dialog
     * has built its content and the behavior can be obtained from it.
     */
    private fun initDialogListener() {

        dialog!!.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog

            val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(com.pspdfkit.R.id.design_bottom_sheet)
            bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheetInternal!!)

            // Builds the header block inside headerLayout; its view is taken from viewHolder below
            // and added to headerLayout further down.
            val header =
                scanResult.headerCardBlock.newBlockCreator.createNewBlockView(
                    headerLayout,
                    1
                ).registerReloadTriggers()

            // Setting up and theming the block view waits until its lazy data has loaded.
            header.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener { override fun onBlockDataLoaded() {
                header.setupBlockView()
                    .themeBlockView()
            } })

            val headerView = header.viewHolder!!.blockView!!
            val bottomSheet = this

            headerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                    oldBottom: Int
                ) {
                    // Acts once: on the first layout with a non-zero height that differs from the
                    // previous one, e.g. old top and bottom 0 and new height 180, it removes
                    // itself. The peek height becomes 180, so the collapsed sheet shows exactly
                    // the header. State defaults to collapsed and hideable to true when the
                    // arguments lack those keys.
                    if (view.height != 0 && view.height != oldBottom - oldTop) {
                        headerView.removeOnLayoutChangeListener(this)
                        bottomSheet.bottomSheetBehavior!!.peekHeight = view.height
                        bottomSheet.bottomSheetBehavior!!.state =
                            bottomSheet.arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheet.bottomSheetBehavior!!.isHideable = bottomSheet.arguments!!.getBoolean(
                            EXTRA_DISMISSABLE,
                            true
                        )
                    }
                }
            })

            // Added after the layout listener is attached, so the header's first layout triggers
            // it.
            headerLayout.addView(headerView)


            // Set up nav layout
            if (resultHasNav()) {
                // Replaces all existing callbacks with this one
                bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // Only the hidden state dismisses the fragment; expanded and collapsed pin the
                    // alphas to their end values and bring the visible layout to the front.
                    override fun onStateChanged(view: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                dismiss()
                            }
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                navLayout.bringToFront()
                                headerLayout.alpha = 0.0f
                                navLayout.alpha = 1.0f
                            }
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                headerLayout.alpha = 1.0f
                                navLayout.alpha = 0.0f
                                headerLayout.bringToFront()
                            }
                            else -> {
                            }
                        }
                    }

                    // slideOffset runs from 0 when collapsed to 1 when expanded; at 0.25 the
                    // header alpha is 0.75 and the nav alpha is 0.25.
                    override fun onSlide(view: View, slideOffset: Float) {
                        headerLayout.alpha = 1 - slideOffset
                        navLayout.alpha = slideOffset
                    }
                })

                loadNav(scanResult.nav)
            }
        }
    }



    /**
     * Clearing the touch_outside click listener on every start keeps taps outside the sheet from
     * closing it.
     */
    override fun onStart() {
        super.onStart()
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        val touchOutside =
            dialog!!.window!!.decorView.findViewById<View>(com.pspdfkit.R.id.touch_outside)
        touchOutside.setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        return scanResult.nav != null
    }

    /**
     * Uses nav's "_id" as the key into the local document store; nav must be non-null, which holds
     * because this is called only after resultHasNav. A cached entry is shallow-copied into a new
     * HashMap before display.
     */
    private fun loadNav(nav: HashMap<String, Any?>?) {
        // First try to find nav in cache
        val cachedNavs = LocalDocumentStore.getInstance().getDocuments()
        val cacheId = nav!!["_id"] as String?

        if (cachedNavs.containsKey(cacheId)) {
            val freshNav = HashMap<String, Any>()
            freshNav.putAll(cachedNavs.get(cacheId) as Map<out String, Any>)
            displayNav(freshNav)
        } else {
            // Otherwise load it in the background
            val fetchNavTask = object : AsyncTask<Void?, Void, Map<String, Any?>>() {
                override fun onSuccess(result: Map<String, Any?>) {
                    displayNav(result)
                }

                override fun onError(t: Throwable) {}

                override fun doInBackground(vararg params: Void?): Map<String, Any?> {
                    throw NotImplementedException("Need to execute appScripts with return value")
                }
            }
            fetchNavTask.execute()
        }
    }

    /**
     * Converts the map into a NavDoc, retitles it with the translated scan title when a target
     * fragment is set, then instantiates the fragment class named by its directions type. An
     * IllegalStateException there returns without logging; any other exception is logged.
     */
    private fun displayNav(nav: Map<String, Any?>) {
        try {
            val objectMapper = ObjectMapperFactory.getMapper()
            val navDoc = objectMapper.convertValue(nav, NavDoc::class.java)
            if (targetFragment != null) {
                navDoc.setTitle(Localizer.translate("section_title.scan"))
            }

            val navFragment: NavFragment<*, *>

            try {
                navFragment = navDoc.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                navFragment.arguments = NavDocBundles.create(navDoc, false, false)
            } catch (e: IllegalStateException) {
                return
            }

            // Places the nav fragment in the R.id.nav container through the child fragment
            // manager.
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.nav, navFragment)
            transaction.commit()
        } catch (e: Exception) {
            logException(e, "Exception while adding nav to Scanner Bottom Sheet")
        }

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    companion object {

        /**
         * Argument keys: dismissable sets isHideable, scan result holds the ScanResult, and state
         * holds the sheet state applied after the header's first layout.
         */
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_STATE = "ScannerBottomSheet#State"
    }
}
