/*
 * Puts a marker span on text that points to a Layout, and reads that Layout back later; attach
 * replaces any earlier marker, and layoutOf returns the first marker's Layout or null.
 */
package o

import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import java.lang.ref.WeakReference

/**
 * Span that keeps a weak reference to the [Layout] its text was laid out with.
 */
open class LayoutSpan private constructor(layout: Layout) {
    /**
     * Held weakly so that the text does not keep the Layout alive; once the Layout is collected,
     * layoutOf yields null.
     */
    private val layoutRef: WeakReference<Layout>

    init {
        layoutRef = WeakReference<Layout>(layout)
    }

    companion object {
        @JvmStatic
        fun layoutOf(spanned: Spanned): Layout? {
            val weakReference: Array<LayoutSpan>? =
                spanned.getSpans<LayoutSpan>(0, spanned.length, LayoutSpan::class.java)
            // Null both when the text carries no marker and when the referenced Layout has been
            // collected.
            return if (weakReference != null && weakReference.size > 0) weakReference.get(0)
                .layoutRef.get() else null
        }

        @JvmStatic
        fun attach(spannable: Spannable, layout: Layout) {
            // Earlier markers are removed first so that only the new one remains, and layoutOf's
            // first-element read sees the latest layout.
            val previous: Array<LayoutSpan>? = spannable.getSpans<LayoutSpan>(0, spannable.length, LayoutSpan::class.java)
            if (previous != null) {
                for (obj in previous) {
                    spannable.removeSpan(obj)
                }
            }
            spannable.setSpan(LayoutSpan(layout), 0, spannable.length, 18)
        }
    }
}
