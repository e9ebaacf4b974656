/*
 * Listens for a local broadcast with the action
 * BottomNavigationNavFragment#TappedOnAlreadyActiveItem. The receiver is registered in onResume
 * and removed in onPause, so only a resumed fragment reacts. On receipt it starts a
 * SmoothScrollToTop aimed at position 0 on the list's layout manager, and any exception is logged
 * rather than thrown.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.NavDoc
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig
import o.Logger
import o.BaseNavView

/**
 * Nav fragment that scrolls its [RecyclerView] back to the top when the already active bottom
 * navigation item is tapped again.
 */
abstract class ScrollableNavFragment<ND : NavDoc, V : BaseNavView<*, *>> :
    NavFragment<ND, V>() {

    @Suppress("SwallowedException")
    val scrollToTopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                scrollToTop()
            } catch (e: Exception) {
                Logger.log(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    /**
     * Subclasses return their list; returning null, or a list without a layout manager, makes the
     * scroll do nothing.
     */
    protected abstract fun getRecyclerView(): RecyclerView?

    override fun onResume() {
        super.onResume()
        AppConfig.getInstance(requireContext()).registerReceiver(scrollToTopReceiver, IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem"))
    }

    override fun onPause() {
        // Unregistering here pairs each registration made in onResume, so the shared manager holds
        // no receiver for a paused fragment.
        AppConfig.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    private fun scrollToTop() {
        val scroller = SmoothScrollToTop(requireContext())
        // Position 0 is the first adapter item, which the scroller's snap preference aligns to the
        // top edge.
        scroller.targetPosition = 0
        getRecyclerView()?.layoutManager?.startSmoothScroll(scroller)
    }
}
