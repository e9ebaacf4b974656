/*
 * Shows one PDF with an overlay of views built in code. viewModel.fileData drives open, which
 * loads the file, makes the PdfFragment, the Overlay and the PdfAnnotationPresenter, and then
 * commits the PdfFragment into rootView. From then on the presenter drives the screen through the
 * PdfAnnotationView methods below: they show or hide overlay parts, switch toolbar items, and
 * forward listener registration to the PdfFragment. ui, presenter and pdfFragment stay null until
 * open succeeds, and the first two are cleared again in onDestroyView; until then every view
 * method does nothing because each reaches its target through a safe call.
 */
package com.prirero.android.pdf.loading

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.appbar.MaterialToolbar
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import o.Localizer
import o.Logger
import o.PdfAnnotationContract
import o.PdfAnnotationPresenter
import o.PdfViewModel
import java.io.File
import java.io.IOException

/**
 * Fetches the PDF of a document nav doc (or of a PDFDocument) through PdfViewModel and shows it
 * in a PdfFragment; a document that cannot be fetched or opened is reported with a toast.
 * It is the view of PdfAnnotationPresenter: over the page it shows the toolbar (search, page grid,
 * annotations, share), the thumbnail bar, the search view, the page grid, the annotation creation
 * bar and the editing bar of a selected annotation.
 */
class LoadPdfFragment : Fragment(), PdfAnnotationContract.PdfAnnotationView {

    /**
     * Read from the arguments on every access; it is null when the bundle holds no nav doc or
     * holds a null one, as newInstance can put.
     */
    private val navDoc: DocumentNavDoc?
        get() = requireArguments().getSerializable(ARG_NAV_DOC) as DocumentNavDoc?

    private val document: PDFDocument by lazy {
        // A parcelled PDFDocument wins; otherwise one is built from the nav doc's id, location and
        // title, and with neither argument the !! throws. lazy fixes the value on first use, which
        // is the view model factory or the error toast.
        requireArguments().getParcelable(ARG_DOCUMENT) ?: navDoc!!.let {
            PDFDocument(it.id, it.docLocation, it.title)
        }
    }

    /**
     * The factory needs document, so the first read of viewModel, in onViewCreated, also resolves
     * document.
     */
    private val viewModel: PdfViewModel by createViewModelLazy(
        PdfViewModel::class,
        LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure2(LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        factoryProducer = { PdfViewModel.Factory(document) }
    )

    private var binding: FragmentLoadPdfBinding? = null
    private var presenter: PdfAnnotationPresenter? = null
    private var pdfFragment: PdfFragment? = null
    private var pdfFile: File? = null
    private var ui: Overlay? = null
    private var creationController: AnnotationCreationController? = null
    private var editingController: AnnotationEditingController? = null
    private var textSelectionController: TextSelectionController? = null
    /**
     * When the presenter does not take the back press, the callback switches itself off and
     * dispatches again so the next handler runs; without that the dispatcher would call it again
     * and loop. It is switched back on so later presses reach the presenter first.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (presenter?.onBackPressed() != true) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoadPdfBinding.inflate(inflater, container, false)
        // The fragment transaction in open needs a container id; a generated one keeps two of
        // these screens from sharing it.
        binding!!.rootView.id = View.generateViewId()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // open runs for every value the view model emits, including null, which ends in the error
        // toast.
        viewModel.fileData.observe(viewLifecycleOwner) { file -> open(file) }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        presenter?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs while the presenter is still set, before it is dropped.
        presenter?.restoreToolbarState()
        presenter = null
        ui = null
        binding = null
        super.onDestroyView()
    }

    private fun open(file: File?) {
        val binding = binding ?: return
        // Hidden whether the document opens or not.
        binding.progressBar.visibility = View.GONE
        val pdf = try {
            // Only an IOException is caught, logged and turned into the toast below; a null file
            // takes the same path.
            file?.let { PdfDocumentLoader.openDocument(requireContext(), Uri.fromFile(it)) }
        } catch (e: IOException) {
            Logger.error(e)
            null
        }
        if (pdf == null) {
            Toast.makeText(requireContext(), "Could not open ${document.name}", Toast.LENGTH_LONG).show()
            return
        }
        // Kept for showShareView.
        pdfFile = file
        val fragment = PdfFragment.newInstance(pdf)
        pdfFragment = fragment
        // The overlay's views are added to rootView before the PdfFragment; replace only swaps
        // fragments, so they stay in the container.
        ui = Overlay(binding.rootView)
        // The presenter registers its listeners before the PdfFragment loads the document into its view.
        presenter = PdfAnnotationPresenter(this, navDoc).also { it.onViewReady() }
        childFragmentManager.beginTransaction()
            .replace(binding.rootView.id, fragment, PDF_FRAGMENT_TAG)
            .commitNow()
        // commitNow adds the PdfFragment's view last, so on top; this raises the overlay above it
        // again.
        ui!!.bringToFront()
    }

    /** The views over the page, built in code: top bars, thumbnail bar at the bottom, page grid over all. */
    private inner class Overlay(root: FrameLayout) {
        val top = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = MaterialToolbar(root.context)
        val searchView = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        val searchField = EditText(root.context)
        val searchResults = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
        val creationView = LinearLayout(root.context).apply { visibility = View.GONE }
        val noteTool = Button(root.context)
        val highlightTool = Button(root.context)
        val editingBar = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        val contentsField = EditText(root.context)
        val thumbnailBar = LinearLayout(root.context)
        val thumbnailScroll = HorizontalScrollView(root.context)
        /**
         * The page grid is laid out three buttons per row and covers the whole page area.
         */
        val grid = GridLayout(root.context).apply { columnCount = 3; visibility = View.GONE }
        /**
         * Maps each toolbar item's name to whether it is shown; setItem keeps it and reapplies it
         * to the menu.
         */
        val items = mutableMapOf<String, Boolean>()
        /**
         * Set by setModularSearchViewDocument; until then search clears the result list and stops.
         */
        var searchDocument: PdfDocument? = null

        init {
            val tr = Localizer.getInstance()
            // Each menu item's title is its key, untranslated, because setItem finds items by
            // matching title against key.
            for ((name, action) in listOf<Pair<String, () -> Unit>>(
                "search" to { presenter?.onToolbarShown() }, "grid" to { presenter?.onGridToggled() },
                "edit" to { presenter?.onCreationToggled() }, "share" to { presenter?.onShareRequested() })) {
                items[name] = true
                // Returning true marks the click as handled.
                toolbar.menu.add(name).setOnMenuItemClickListener { action(); true }
            }
            searchField.hint = tr.translate("general.search")
            // Every text change runs a new search, which rebuilds the result list.
            searchField.doAfterTextChanged { search(it.toString()) }
            searchView.addView(searchField)
            searchView.addView(searchResults)
            noteTool.text = "Note"
            noteTool.setOnClickListener { pdfFragment?.enterAnnotationCreationMode(AnnotationType.NOTE) }
            highlightTool.text = "Highlight"
            highlightTool.setOnClickListener { pdfFragment?.enterAnnotationCreationMode(AnnotationType.HIGHLIGHT) }
            creationView.addView(noteTool)
            creationView.addView(highlightTool)
            creationView.addView(Button(root.context).apply {
                text = tr.translate("general.done")
                // Leaves whatever annotation mode is active in the PdfFragment before hiding the
                // creation bar.
                setOnClickListener { pdfFragment?.exitCurrentlyActiveMode(); hideCreationView() }
            })
            editingBar.addView(contentsField, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            editingBar.addView(Button(root.context).apply {
                text = tr.translate("general.delete")
                setOnClickListener { editingController?.deleteCurrentlySelectedAnnotation() }
            })
            editingBar.addView(Button(root.context).apply {
                text = tr.translate("general.ok")
                // Contents are set, then saved, then editing ends; the editing controller's
                // unbind, if it follows, hides the bar.
                setOnClickListener {
                    editingController?.let { controller ->
                        controller.currentlySelectedAnnotation.setContents(contentsField.text.toString())
                        controller.saveCurrentlySelectedAnnotation()
                        controller.finishEditing()
                    }
                }
            })
            top.addView(searchView)
            top.addView(creationView)
            top.addView(editingBar)
            thumbnailScroll.addView(thumbnailBar)
            // Added grid, top bar, thumbnail bar; later views draw above earlier ones in a
            // FrameLayout.
            root.addView(grid, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.addView(top, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            root.addView(thumbnailScroll, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }

        fun bringToFront() {
            // The last call ends topmost: thumbnail bar, then top column, then grid, all above the
            // PdfFragment's view.
            grid.bringToFront()
            top.bringToFront()
            thumbnailScroll.bringToFront()
        }

        fun setItem(name: String, enabled: Boolean) {
            // All items are reapplied; a title missing from items stays visible. setItem("grid",
            // false) hides only the grid item.
            items[name] = enabled
            for (k in 0 until toolbar.menu.size()) {
                toolbar.menu.getItem(k).let { it.isVisible = items[it.title.toString()] ?: true }
            }
        }

        /** One button per page; a tap shows that page. */
        fun pageButtons(parent: ViewGroup, document: PdfDocument, then: () -> Unit) {
            // Clears old buttons so a second call, for example with a reloaded document, does not
            // add a second set.
            parent.removeAllViews()
            for (page in 0 until document.pageCount) {
                parent.addView(Button(parent.context).apply {
                    // Pages are zero-based, labels one-based: page 0 gets the label "1".
                    text = (page + 1).toString()
                    // then lets the caller act after the jump; the grid passes one that hides
                    // itself, the thumbnail bar an empty one.
                    setOnClickListener { pdfFragment?.setPageIndex(page); then() }
                })
            }
        }

        fun search(query: String) {
            searchResults.removeAllViews()
            val document = searchDocument ?: return
            // A blank query leaves the list empty, since it was cleared above.
            if (query.isBlank()) return
            for (page in 0 until document.pageCount) {
                // A case-insensitive substring test on each page's whole text, on every change of
                // the query; a matching page is listed once, however many times it matches.
                if (document.getPageText(page).contains(query, ignoreCase = true)) {
                    searchResults.addView(TextView(searchResults.context).apply {
                        text = (page + 1).toString()
                        setOnClickListener { pdfFragment?.setPageIndex(page) }
                    })
                }
            }
        }
    }

    override val isCreationViewVisible: Boolean get() = ui?.creationView?.visibility == View.VISIBLE
    /**
     * The toolbar counts as visible only while it is attached to the top column by addToolbar and
     * its visibility is VISIBLE.
     */
    override val isToolbarVisible: Boolean get() = ui?.toolbar?.let { it.parent != null && it.visibility == View.VISIBLE } == true
    override val isThumbnailBarVisible: Boolean get() = ui?.thumbnailScroll?.visibility == View.VISIBLE
    override val isSearchViewVisible: Boolean get() = ui?.searchView?.visibility == View.VISIBLE
    override val isGridViewVisible: Boolean get() = ui?.grid?.visibility == View.VISIBLE

    override fun setThumbnailBarDocument(document: PdfDocument) {
        // Tapping a thumbnail only changes the page.
        ui?.let { it.pageButtons(it.thumbnailBar, document) {} }
    }

    override fun setModularSearchViewDocument(document: PdfDocument) {
        ui?.searchDocument = document
    }

    override fun setThumbnailGridDocument(document: PdfDocument) {
        // A tap in the grid changes the page and hides the grid.
        ui?.let { it.pageButtons(it.grid, document) { hideGridView() } }
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun addToolbar() {
        // Inserted at index 0, above the search view; the parent check keeps a second call from
        // adding a view that already has a parent, which throws.
        ui?.let { if (it.toolbar.parent == null) it.top.addView(it.toolbar, 0) }
    }

    override fun removeToolbar() {
        ui?.let { it.top.removeView(it.toolbar) }
    }

    override fun setToolbarTitle(title: String) {
        ui?.toolbar?.title = title
    }

    override fun showToolbar() {
        ui?.toolbar?.visibility = View.VISIBLE
    }

    override fun hideToolbar() {
        ui?.toolbar?.visibility = View.GONE
    }

    override fun showThumbnailBar() {
        ui?.thumbnailScroll?.visibility = View.VISIBLE
    }

    override fun hideThumbnailBar() {
        ui?.thumbnailScroll?.visibility = View.GONE
    }

    override fun showSearchView() {
        ui?.searchView?.visibility = View.VISIBLE
    }

    override fun hideSearchView() {
        ui?.searchView?.visibility = View.GONE
    }

    override fun showGridView() {
        ui?.grid?.visibility = View.VISIBLE
    }

    override fun hideGridView() {
        ui?.grid?.visibility = View.GONE
    }

    override fun showCreationView() {
        ui?.creationView?.visibility = View.VISIBLE
    }

    override fun hideCreationView() {
        ui?.creationView?.visibility = View.GONE
    }

    /**
     * ?: Unit gives these expression bodies a Unit result when ui is null.
     */
    override fun enableGrid() = ui?.setItem("grid", true) ?: Unit
    override fun disableGrid() = ui?.setItem("grid", false) ?: Unit
    override fun enableSearch() = ui?.setItem("search", true) ?: Unit
    override fun disableSearch() = ui?.setItem("search", false) ?: Unit
    override fun enableSharing() = ui?.setItem("share", true) ?: Unit
    override fun disableSharing() = ui?.setItem("share", false) ?: Unit
    override fun enableEdit() = ui?.setItem("edit", true) ?: Unit
    override fun disableEdit() = ui?.setItem("edit", false) ?: Unit

    /** This screen has no Q&A entry to switch off. */
    override fun disableQnA() {}

    override fun enableTextHighlight() {
        // Enables the highlight tool button in the creation bar.
        ui?.highlightTool?.isEnabled = true
    }

    override fun disableTextHighlight() {
        ui?.highlightTool?.isEnabled = false
    }

    /** Hands the PDF file to the app the user picks. */
    override fun showShareView(title: String) {
        // Before a document has opened there is no file and nothing is shared.
        val file = pdfFile ?: return
        // FileProvider turns the file into a content URI under this authority; getUriForFile
        // throws IllegalArgumentException if no provider with it covers the file.
        val uri = FileProvider.getUriForFile(requireContext(), "com.example.app.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_SUBJECT, title)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, title))
    }

    override fun setOrientationUnspecified() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun setOrientationPortraitMode() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun notifyAnnotationHasChanged(annotation: Annotation) {
        pdfFragment?.notifyAnnotationHasChanged(annotation)
    }

    override fun bindAnnotationCreationController(controller: AnnotationCreationController) {
        creationController = controller
        // Marks the tool button that matches the controller's active tool; any other tool leaves
        // both unselected.
        ui?.noteTool?.isSelected = controller.activeAnnotationTool == AnnotationType.NOTE
        ui?.highlightTool?.isSelected = controller.activeAnnotationTool == AnnotationType.HIGHLIGHT
    }

    override fun unbindAnnotationCreationController() {
        creationController = null
        ui?.noteTool?.isSelected = false
        ui?.highlightTool?.isSelected = false
    }

    override fun bindAnnotationEditingController(controller: AnnotationEditingController) {
        editingController = controller
        ui?.let {
            // The selected annotation's contents are put in the field for editing; OK writes the
            // field back.
            it.contentsField.setText(controller.currentlySelectedAnnotation.contents)
            it.editingBar.visibility = View.VISIBLE
        }
    }

    override fun unbindAnnotationEditingController() {
        editingController = null
        ui?.editingBar?.visibility = View.GONE
    }

    override fun bindTextSelectionController(controller: TextSelectionController) {
        textSelectionController = controller
    }

    override fun unbindTextSelectionController() {
        textSelectionController = null
    }

    override fun registerDocumentListener(listener: DocumentListener) {
        // Does nothing before open sets pdfFragment; open sets it before it builds the presenter,
        // so the presenter's registrations reach it.
        pdfFragment?.addDocumentListener(listener)
    }

    override fun unregisterDocumentListener(listener: DocumentListener) {
        pdfFragment?.removeDocumentListener(listener)
    }

    override fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.AnnotationCreationModeChangeListener) {
        pdfFragment?.addOnAnnotationCreationModeChangeListener(listener)
    }

    override fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.AnnotationCreationModeChangeListener) {
        pdfFragment?.removeOnAnnotationCreationModeChangeListener(listener)
    }

    override fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.AnnotationEditingModeChangeListener) {
        pdfFragment?.addOnAnnotationEditingModeChangeListener(listener)
    }

    override fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.AnnotationEditingModeChangeListener) {
        pdfFragment?.removeOnAnnotationEditingModeChangeListener(listener)
    }

    override fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.TextSelectionModeChangeListener) {
        pdfFragment?.addOnTextSelectionModeChangeListener(listener)
    }

    override fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.TextSelectionModeChangeListener) {
        pdfFragment?.removeOnTextSelectionModeChangeListener(listener)
    }

    companion object {
        private const val ARG_NAV_DOC = "nav_doc"
        private const val ARG_DOCUMENT = "pdf_document"
        const val PDF_FRAGMENT_TAG = "pdf_fragment"

        /**
         * Only the nav doc goes in, so document is built from the nav doc's fields.
         */
        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc): Bundle = Bundle().apply {
            putSerializable(ARG_NAV_DOC, navDoc)
        }

        @JvmStatic
        fun newInstance(navDoc: DocumentNavDoc?, document: PDFDocument): LoadPdfFragment = LoadPdfFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_NAV_DOC, navDoc)
                putParcelable(ARG_DOCUMENT, document)
            }
        }
    }
}
