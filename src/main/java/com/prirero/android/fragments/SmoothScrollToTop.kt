package com.prirero.android.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller as ContextSmoothScroller

/**
 * Smooth scroller whose target ends flush with the top edge.
 */
class SmoothScrollToTop(context: Context) : ContextSmoothScroller(context) {
    // Snap the target view to the start
    override fun getVerticalSnapPreference() = -1
}
