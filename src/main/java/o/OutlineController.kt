package o

import com.pspdfkit.internal.je

/** Keeps the hosts that show a document's outline. */
class OutlineController {
    val hosts = je<OutlineHost>()

    /** Gives the outline of a document. */
    interface OutlineProvider

    /** A view that shows an outline from its provider. */
    interface OutlineView {
        fun setDocumentOutlineProvider(provider: OutlineProvider)
    }

    /** A screen with an outline view. */
    interface OutlineHost {
        val outlineView: OutlineView

        fun refreshOutline()
    }
}
