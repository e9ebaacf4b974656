/*
 * Sets out the contract between the annotated-document screen's presenter and its view. The
 * Presenter receives the view's lifecycle calls and the user's actions: toolbar, grid, creation
 * bar, share and back. The PdfAnnotationView exposes whether each panel is visible and operations
 * to show or hide the panels, enable or disable features, and bind PSPDFKit controllers and
 * listeners. The presenter can read the visibility flags to choose which show or hide call to
 * make.
 */
package o

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager

/**
 * The document screen with its annotations: the presenter (PdfAnnotationPresenter) and the view that shows the
 * PdfFragment with its toolbar, thumbnail bar, search, page grid and annotation creation bar.
 */
interface PdfAnnotationContract {

    /**
     * Called by the view. onBackPressed returns a Boolean to its caller.
     */
    interface Presenter {
        fun onViewReady()
        fun onToolbarShown()
        fun onGridToggled()
        fun onCreationToggled()
        fun onShareRequested()
        fun onBackPressed(): Boolean
        fun onPause()
        fun onResume()
        fun restoreToolbarState()
    }

    interface PdfAnnotationView {
        /**
         * The five flags match the five show/hide pairs below: creation view, toolbar, thumbnail
         * bar, search view and grid view.
         */
        val isCreationViewVisible: Boolean
        val isToolbarVisible: Boolean
        val isThumbnailBarVisible: Boolean
        val isSearchViewVisible: Boolean
        val isGridViewVisible: Boolean

        /**
         * These three calls give the loaded document to the thumbnail bar, the search view and the
         * page grid.
         */
        fun setThumbnailBarDocument(document: PdfDocument)
        fun setModularSearchViewDocument(document: PdfDocument)
        fun setThumbnailGridDocument(document: PdfDocument)
        fun showToastMessage(message: String)
        fun addToolbar()
        fun removeToolbar()
        fun setToolbarTitle(title: String)
        fun showToolbar()
        fun hideToolbar()
        fun showThumbnailBar()
        fun hideThumbnailBar()
        fun showSearchView()
        fun hideSearchView()
        fun showGridView()
        fun hideGridView()
        fun showCreationView()
        fun hideCreationView()
        /**
         * Features come in enable/disable pairs: grid, search, sharing, edit and text highlight.
         * QnA has only a disable.
         */
        fun enableGrid()
        fun disableGrid()
        fun enableSearch()
        fun disableSearch()
        fun enableSharing()
        fun disableSharing()
        fun enableEdit()
        fun disableEdit()
        fun disableQnA()
        fun enableTextHighlight()
        fun disableTextHighlight()
        fun showShareView(title: String)
        fun setOrientationUnspecified()
        fun setOrientationPortraitMode()
        fun notifyAnnotationHasChanged(annotation: Annotation)
        /**
         * Each bind has a matching unbind for the creation, editing and text selection
         * controllers.
         */
        fun bindAnnotationCreationController(controller: AnnotationCreationController)
        fun unbindAnnotationCreationController()
        fun bindAnnotationEditingController(controller: AnnotationEditingController)
        fun unbindAnnotationEditingController()
        fun bindTextSelectionController(controller: TextSelectionController)
        fun unbindTextSelectionController()
        /**
         * Each register has a matching unregister: the document listener and the three mode-change
         * listeners.
         */
        fun registerDocumentListener(listener: DocumentListener)
        fun unregisterDocumentListener(listener: DocumentListener)
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.AnnotationCreationModeChangeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.AnnotationCreationModeChangeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.AnnotationEditingModeChangeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.AnnotationEditingModeChangeListener)
        fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.TextSelectionModeChangeListener)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.TextSelectionModeChangeListener)
    }
}
