/*
 * Presents a PSPDFKit document for viewing and annotating, and keeps the toolbar, thumbnail bar,
 * grid, search, creation and share views in step with document events and annotation modes. When a
 * document loads, it is stored in a lateinit field that later callbacks depend on. Note and
 * highlight annotations move between the library and the app's PdfAnnotation model in both
 * directions. The add methods convert stored 1-based pages into library objects, and
 * buildAnnotationMap turns library annotations back into a request body. On leaving creation or
 * editing mode with changes, persistChanges posts that map and records the returned document id on
 * doc. Listeners are registered in onViewReady and removed by restoreToolbarState only when the
 * document is unmodified.
 */
package o

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.Annotation as AnnotationStatus
import com.pspdfkit.annotations.HighlightAnnotation as HighlightAnnotationStatus
import com.pspdfkit.document.DocumentSaveOptions as SaveOptions
import com.pspdfkit.document.PdfDocument as PdfAnnotationDocumentHolder
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.preferences.PSPDFKitPreferences as PreferencesHolder
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager as AnnotationModeListeners
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager as TextSelectionListeners
import app.MainApplication as BatchFileReaderWriter
import common.AnalyticsTracker as Analytics
import o.Logger as Log
import o.NoteAnnotationRequest as NoteAnnotationStatus
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.k5
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import java.io.IOException
import java.util.EnumSet
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most feature switches read doc; a null doc leaves grid, search, sharing and the page bar
 * available, but editing stays disabled.
 */
class PdfAnnotationPresenter(
    internal val view: PdfAnnotationContract.PdfAnnotationView,
    internal val doc: DocumentNavDoc?
) : PdfAnnotationContract.Presenter,
    DocumentListener,
    AnnotationModeListeners.AnnotationCreationModeChangeListener,
    AnnotationModeListeners.AnnotationEditingModeChangeListener,
    TextSelectionListeners.TextSelectionModeChangeListener {

    /**
     * Set in onPause only when the grid is showing, and cleared in onResume once the grid has been
     * shown again.
     */
    private var gridWasVisible = false
    /**
     * Mirrors gridWasVisible for the search view across a pause and resume.
     */
    private var searchWasVisible = false
    /**
     * Assigned only in onDocumentLoaded. restoreToolbarState and onShareRequested check
     * isInitialized first, while the mode-exit callbacks and onCreationToggled read it directly
     * and so need a loaded document.
     */
    private lateinit var document: PdfAnnotationDocumentHolder
    /**
     * Zero until onPageChanged reports a page; onCreationToggled reads this page's text.
     */
    private var pageIndex = 0
    /**
     * Created in onViewReady from the application instance.
     */
    private lateinit var preferences: PreferencesHolder

    private var batchReader: BatchFileReaderWriter

    init {
        batchReader = BatchFileReaderWriter.getInstance()
    }


    /**
     * Returning false leaves the click unconsumed.
     */
    override fun onDocumentClick(): Boolean {
        return false
    }

    /**
     * Hands the document to the thumbnail bar, search view and grid before storing it, so each has
     * it before any annotation work starts.
     */
    override fun onDocumentLoaded(document: PdfAnnotationDocumentHolder) {
        view.setThumbnailBarDocument(document)
        view.setModularSearchViewDocument(document)
        view.setThumbnailGridDocument(document)
        this.document = document
        // With a null doc, nothing is imported, only a warning is logged.
        if (doc == null) {
            Log.warn("Annotations not allowed")
        } else {
            if (doc.isAnyAnnotationsAllowed) {
                // A new scope on the main dispatcher runs the closure, and any throwable reaching
                // the handler is only logged.
                CoroutineScope(Job() + Dispatchers.Main).launch(
                    CoroutineExceptionHandler { _, throwable -> Log.error(throwable) },
                    block = AccessGetTrackFrustrationsPClosure(this, document)
                )
            } else {
                view.showToastMessage("Annotations not allowed")
            }
        }
        // A one-page document gets no thumbnail bar.
        if (this.document.getPageCount() == 1) {
            view.hideThumbnailBar()
        }
    }

    /**
     * Adds one library note per stored TEXT annotation, suspending on the main dispatcher after
     * each add, so notes are handled one at a time in list order.
     */
    internal suspend fun addNoteAnnotations(
        document: PdfAnnotationDocumentHolder,
        annotationDocument: PdfAnnotationDocument
    ) {
        val textAnnotations = annotationDocument.annotations.filter {
            it.type == PdfAnnotationType.TEXT.stringValue
        }
        for (annotation in textAnnotations) {
            // The note positions are re-read with !! because the null check does not smart-cast
            // them. For example, notePosX 100 and notePosY 200 give RectF(100, 200, 130, 230), a
            // 30 by 30 box.
            val rect = if (annotation.notePosX != null && annotation.notePosY != null) {
                RectF(
                    annotation.notePosX!!,
                    annotation.notePosY!!,
                    annotation.notePosX!! + 30.0f,
                    annotation.notePosY!! + 30.0f
                )
            } else {
                // Without a stored position, the note is placed in a 30 by 30 box at the origin.
                RectF(0.0f, 0.0f, 30.0f, 30.0f)
            }
            // Stored pages are 1-based, and the library page index is 0-based, so page 3 becomes
            // index 2.
            val note = NoteAnnotationStatus(annotation.page - 1, rect, annotation.contents, "Note")
            note.properties.a(10, k5.d(-256) as Any)
            document.annotationProvider.addAnnotationToPage(note)
            withContext(Dispatchers.Main, AccessGetTrackFrustrationsPClosure6(this, note))
        }
    }

    /**
     * Adds one library highlight per stored HIGHLIGHT annotation, in list order, switching to the
     * main dispatcher after each add.
     */
    internal suspend fun addHighlightAnnotations(
        document: PdfAnnotationDocumentHolder,
        annotationDocument: PdfAnnotationDocument
    ) {
        val highlightAnnotations = annotationDocument.annotations.filter {
            it.type == PdfAnnotationType.HIGHLIGHT.stringValue
        }
        for (annotation in highlightAnnotations) {
            val rects: MutableList<RectF> = ArrayList()
            val highlightPdfRect = annotation.highlightPdfRect
            // A highlight with no stored rectangle is still created, with an empty rectangle list.
            if (highlightPdfRect != null) {
                // The top edge takes upperRightY and the bottom edge takes lowerLeftY. For
                // example, lower-left (50, 100) and upper-right (200, 120) give left 50, top 120,
                // right 200, bottom 100.
                rects.add(
                    RectF(
                        highlightPdfRect.lowerLeftX,
                        highlightPdfRect.upperRightY,
                        highlightPdfRect.upperRightX,
                        highlightPdfRect.lowerLeftY
                    )
                )
            }
            val highlight = HighlightAnnotationStatus(annotation.page - 1, rects)
            highlight.properties.a(10, k5.d(-256) as Any)
            highlight.setContents(annotation.contents)
            document.annotationProvider.addAnnotationToPage(highlight)
            withContext(Dispatchers.Main, AccessGetTrackFrustrationsPClosure4(this, highlight))
        }
    }

    /**
     * Builds the request body for persistChanges from every note and highlight currently in the
     * document. A null doc yields an empty map.
     */
    internal fun buildAnnotationMap(document: PdfAnnotationDocumentHolder): Map<String, Any?> {
        if (doc != null) {
            val map: MutableMap<String, Any?> = LinkedHashMap()
            // Without a docId, both id keys are left out; persistChanges fills docId once the
            // server reports the document as created.
            if (doc.docId != null) {
                map["_id"] = doc.docId
                map["fp_ext_id"] = doc.docId
            }
            map["parent_doc_id"] = doc.parentDocId
            val event = ServiceLocator.miscUtils.event
            map["fp_owner"] = event.pid
            map["type"] = "pdf"
            map["fp_type"] = "note"
            // Only NOTE and HIGHLIGHT annotations are exported; other types are skipped.
            val allAnnotationsOfType = document.annotationProvider
                .getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT))
            val annotations: MutableList<PdfAnnotation> = ArrayList()
            for (status in allAnnotationsOfType) {
                // A highlight with two rectangles yields two PdfAnnotation entries that share one
                // identifier.
                if (status.getType() == AnnotationType.HIGHLIGHT) {
                    val highlight = status as HighlightAnnotationStatus
                    val rects = highlight.getRects()
                    // One exported annotation per highlighted rectangle
                    rects.map { rect ->
                        val page = highlight.properties.a(1, Int.MIN_VALUE)
                        // Each rectangle becomes one QuadPoints, with its corners ordered
                        // top-left, top-right, bottom-left, bottom-right.
                        val quadPoints = listOf(
                            QuadPoints(
                                rect.left, rect.top, rect.right, rect.top,
                                rect.left, rect.bottom, rect.right, rect.bottom
                            )
                        )
                        val type = PdfAnnotationType.HIGHLIGHT.stringValue
                        val date = highlight.properties.b(7)
                        // Milliseconds are converted to whole seconds, so 12345 ms becomes 12. A
                        // missing date is sent as 0.
                        val timestamp = if (date != null) date.time / 1000L else 0L
                        val identifier = highlight.getIdentifier()
                        val pdfRect = PdfRect(rect.bottom, rect.top, rect.left, rect.right)
                        val contents = highlight.getContents() ?: ""
                        annotations.add(
                            PdfAnnotation(
                                page + 1,
                                quadPoints,
                                type,
                                timestamp,
                                identifier,
                                pdfRect,
                                null,
                                null,
                                contents
                            )
                        )
                    }
                }
                // Notes are exported with their bounding box's left and top as the position, and
                // without quad points, a rectangle or an identifier.
                if (status.getType() == AnnotationType.NOTE) {
                    val note: AnnotationStatus = status as NoteAnnotationStatus
                    val page = note.properties.a(1, Int.MIN_VALUE)
                    val type = PdfAnnotationType.TEXT.stringValue
                    val date = note.properties.b(7)
                    val timestamp = if (date != null) date.time / 1000L else 0L
                    val left = note.getBoundingBox(null).left
                    val top = note.getBoundingBox(null).top
                    val contents = note.getContents() ?: ""
                    annotations.add(
                        PdfAnnotation(
                            page + 1,
                            null,
                            type,
                            timestamp,
                            null,
                            null,
                            left,
                            top,
                            contents
                        )
                    )
                }
            }
            map["annotations"] = annotations
            return map
        }
        return emptyMap()
    }

    /**
     * Load failures are ignored.
     */
    override fun onDocumentLoadFailed(throwable: Throwable?) {}

    override fun onDocumentSave(
        document: PdfAnnotationDocumentHolder?,
        saveOptions: SaveOptions?
    ): Boolean {
        // Returning true lets every save go ahead.
        return true
    }

    /**
     * After a save ends in success, failure or cancellation, the same toolbar cleanup runs.
     */
    override fun onDocumentSaved(document: PdfAnnotationDocumentHolder) {
        restoreToolbarState()
    }

    override fun onDocumentSaveFailed(
        document: PdfAnnotationDocumentHolder,
        throwable: Throwable
    ) {
        Log.debug("onDocumentSaveFailed: " + throwable.message)
        restoreToolbarState()
    }

    override fun onDocumentSaveCancelled(document: PdfAnnotationDocumentHolder) {
        restoreToolbarState()
    }

    /**
     * While the creation view is open, the click is consumed and nothing toggles. Otherwise the
     * toolbar toggles, and so does the thumbnail bar when the page bar is allowed, and the click
     * is left unconsumed.
     */
    override fun onPageClick(
        document: PdfAnnotationDocumentHolder,
        pageIndex: Int,
        event: MotionEvent?,
        event2: PointF?,
        status: AnnotationStatus?
    ): Boolean {
        if (view.isCreationViewVisible) {
            return true
        }
        if (view.isToolbarVisible) {
            view.hideToolbar()
        } else {
            view.showToolbar()
        }
        if (doc == null || doc.isPageBarEnabled) {
            if (view.isThumbnailBarVisible) {
                view.hideThumbnailBar()
            } else {
                view.showThumbnailBar()
            }
        }
        return false
    }

    override fun onPageUpdated(document: PdfAnnotationDocumentHolder?, pageIndex: Int) {}

    /**
     * Tracks the visible page for onCreationToggled.
     */
    override fun onPageChanged(document: PdfAnnotationDocumentHolder, pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    override fun onDocumentZoomed(
        document: PdfAnnotationDocumentHolder?,
        pageIndex: Int,
        scaleFactor: Float
    ) {
    }

    /**
     * The controller is bound before the toolbar hides, so the creation UI can drive the mode.
     */
    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
        view.bindAnnotationCreationController(controller)
        view.hideToolbar()
    }

    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) {}
    /**
     * Saves to the server before unbinding, and only when the document reports modifications.
     */
    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
        val documentHolder = document
        if (documentHolder.wasModified()) {
            persistChanges(documentHolder)
        }
        view.unbindAnnotationCreationController()
        view.showToolbar()
    }

    /**
     * Editing keeps the thumbnail bar visible while the main toolbar hides.
     */
    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
        view.bindAnnotationEditingController(controller)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {}
    /**
     * Works like exiting creation mode: modified documents are posted, then the controller is
     * unbound and the toolbar returns.
     */
    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
        val documentHolder = document
        if (documentHolder.wasModified()) {
            persistChanges(documentHolder)
        }
        view.unbindAnnotationEditingController()
        view.showToolbar()
    }

    /**
     * Same layout as editing mode; leaving text selection saves nothing.
     */
    override fun onEnterTextSelectionMode(controller: TextSelectionController) {
        view.bindTextSelectionController(controller)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onExitTextSelectionMode(controller: TextSelectionController) {
        view.unbindTextSelectionController()
        view.showToolbar()
    }

    /**
     * Fire-and-forget: it returns at once, and a failure before the request, such as building the
     * URL, reaches the exception handler and is only logged.
     */
    private fun persistChanges(document: PdfAnnotationDocumentHolder) {
        if (doc != null) {
            CoroutineScope(Job() + Dispatchers.Main).launch(
                CoroutineExceptionHandler { _, throwable -> Log.error(throwable) }
            ) {
                val event = ServiceLocator.miscUtils.event
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val documentId = doc.docId
                // The request URL comes from a class resolved at runtime
                val url: String = try {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ClassResolver.resolve(
                        (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                        1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        32 - TextUtils.getOffsetAfter("", 0)
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, documentId) as String
                } catch (e: Throwable) {
                    // Reflective calls wrap thrown exceptions, so the cause, when present, is
                    // rethrown instead of the wrapper.
                    throw e.cause ?: e
                }
                val annotationMap = buildAnnotationMap(document)
                val body: MutableMap<String, Any> = LinkedHashMap()
                body["doc"] = annotationMap
                val api = ServiceLocator.miscUtils
                // The network call runs on the service's dispatcher and resumes here on the main
                // dispatcher for the view updates.
                val result = withContext(api.dispatcher, AnnotationAnswerPost(url, body))
                if (result is NetworkResult.Success) {
                    val answer = result.data as PdfAnnotationAnswer
                    // Storing the new id makes later buildAnnotationMap calls include _id and
                    // fp_ext_id, so later saves refer to the same document.
                    if (answer.documentStatus == "created") {
                        doc.docId = answer.documentId
                    }
                } else {
                    val error = result as NetworkResult.Error
                    view.showToastMessage("Error while trying to save the pdf annotations")
                    Log.error(error.exception)
                }
            }
        }
    }

    /**
     * A modified document keeps its controllers, toolbar and listeners. Portrait orientation is
     * set in every case, even before any document has loaded.
     */
    override fun restoreToolbarState() {
        if (::document.isInitialized) {
            if (!document.wasModified()) {
                view.unbindAnnotationEditingController()
                view.unbindAnnotationCreationController()
                view.unbindTextSelectionController()
                view.removeToolbar()
                unregisterListeners()
            }
        }
        view.setOrientationPortraitMode()
    }

    /**
     * Undoes the four registrations made in onViewReady.
     */
    private fun unregisterListeners() {
        view.unregisterDocumentListener(this)
        view.unregisterAnnotationCreationModeChangeListener(this)
        view.unregisterAnnotationEditingModeChangeListener(this)
        view.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * Each time the toolbar is shown, the search view flips between shown and hidden, and the grid
     * and creation views close.
     */
    override fun onToolbarShown() {
        view.hideGridView()
        view.hideCreationView()
        if (view.isSearchViewVisible) {
            view.hideSearchView()
        } else {
            view.showSearchView()
        }
    }

    /**
     * Only one of search, creation or grid stays open; this flips the grid.
     */
    override fun onGridToggled() {
        view.hideSearchView()
        view.hideCreationView()
        if (view.isGridViewVisible) {
            view.hideGridView()
        } else {
            view.showGridView()
        }
    }

    override fun onCreationToggled() {
        view.hideSearchView()
        view.hideGridView()
        view.hideToolbar()
        view.showCreationView()
        // Text highlighting is offered only when the current page has extractable text.
        if (document.getPageText(pageIndex).isNotEmpty()) {
            view.enableTextHighlight()
        } else {
            view.disableTextHighlight()
        }
    }

    /**
     * Does nothing until a document has loaded. Save errors are logged and sharing still goes
     * ahead with the last saved file.
     */
    override fun onShareRequested() {
        if (!::document.isInitialized) {
            return
        } else {
            try {
                document.saveIfModified()
            } catch (e: IOException) {
                Log.error(e, e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                Log.error(e, e.message)
            }
        }
        val analytics = Analytics.getInstance()
        val shareDocumentEvent: Event = ShareDocumentEvent(doc)

        // The event is sent only when Analytics.shouldTrack accepts it.
        if (Analytics.shouldTrack(shareDocumentEvent)) {
            analytics.track(shareDocumentEvent)
        }
        view.showShareView(doc?.title ?: "")
    }

    /**
     * Each press closes one overlay, in the order creation, grid, search. Returning false lets the
     * caller handle back when none is open.
     */
    override fun onBackPressed(): Boolean {
        var handled = true
        if (view.isCreationViewVisible) {
            view.hideCreationView()
        } else if (view.isGridViewVisible) {
            view.hideGridView()
        } else if (view.isSearchViewVisible) {
            view.hideSearchView()
        } else {
            handled = false
        }
        return handled
    }

    /**
     * The creation view is closed on pause and, unlike grid and search, is not restored on resume.
     */
    override fun onPause() {
        if (view.isGridViewVisible) {
            gridWasVisible = true
        }
        if (view.isSearchViewVisible) {
            searchWasVisible = true
        }
        if (view.isCreationViewVisible) {
            view.hideCreationView()
        }
    }

    override fun onResume() {
        if (gridWasVisible) {
            gridWasVisible = false
            view.showGridView()
        }
        if (searchWasVisible) {
            searchWasVisible = false
            view.showSearchView()
        }
    }

    /**
     * Notes also pass through this check, since it tests only isHighlightAnnotationsAllowed.
     */
    internal fun onAnnotationChanged(annotationStatus: AnnotationStatus) {
        if (doc == null) {
            return
        }
        if (doc.isHighlightAnnotationsAllowed) {
            view.notifyAnnotationHasChanged(annotationStatus)
        } else {
            view.showToastMessage("Annotations not allowed!")
        }
    }

    override fun onViewReady() {
        // The application instance is cast to Context to create the preferences.
        preferences = PreferencesHolder.create(batchReader as Context)
        val creatorName = preferences.store.a("pref_annotation_creator_name", null)
        // The creator name is written only once, when none is stored and an event is selected.
        // First and last name are joined with no separator.
        if (creatorName == null && doc != null && ServiceLocator.miscUtils.isEventSelected) {
            ServiceLocator.miscUtils.event.let {
                val creator = "${it.userFirstName}${it.userLastName}"
                preferences.store.a()
                    .putString("pref_annotation_creator_name", creator)
                    .apply()
            }
        }
        // These registrations pair with unregisterListeners, which restoreToolbarState calls.
        view.registerDocumentListener(this)
        view.registerAnnotationCreationModeChangeListener(this)
        view.registerAnnotationEditingModeChangeListener(this)
        view.registerTextSelectionModeChangeListener(this)
        view.addToolbar()
        // Live slides or live voting turn the grid off.
        if (doc == null || doc.isLiveSlidesEnabled || doc.isLiveVotingEnabled) {
            view.disableGrid()
        } else {
            view.enableGrid()
        }
        if (doc == null || doc.isTextSearchEnabled) {
            view.enableSearch()
        } else {
            view.disableSearch()
        }
        if (doc == null || doc.isFileSharingEnabled) {
            view.enableSharing()
        } else {
            view.disableSharing()
        }
        if (doc != null && doc.isAnyAnnotationsAllowed) {
            view.enableEdit()
        } else {
            view.disableEdit()
        }
        if (doc != null && !doc.isPageBarEnabled) {
            view.hideThumbnailBar()
        }
        view.disableQnA()
        view.setToolbarTitle(doc?.title ?: "")
        // Orientation stays locked unless there is no doc or it allows landscape;
        // restoreToolbarState sets portrait again.
        if (doc == null || !doc.isPortraitOnly) {
            view.setOrientationUnspecified()
        }
    }

    /**
     * Adapts a Handler to Executor, so each task runs later on that handler's thread instead of
     * inline.
     */
    class MainThreadExecutor private constructor() : Executor {
        @JvmField
        var handler: Handler? = null

        constructor(handler: Handler) : this() {
            this.handler = handler
        }

        /**
         * Requires handler to be non-null when called; the public constructor sets it, but the
         * field stays writable.
         */
        override fun execute(runnable: Runnable) {
            handler!!.post(runnable)
        }
    }
}
