/*
 * Navigates to a screen described by navigation directions. It navigates in this fragment's
 * navigation graph when its activity is resumed, and otherwise starts PrireRoActivity with the
 * directions packed into the intent. Before navigating in place, a profile target whose model id
 * is in the blocked list is redirected to the blocked-user screen.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import android.os.Bundle
import androidx.navigation.NavDirections
import o.ErrorReporter
import o.ServiceLocator

abstract class UIPrireRoFunction : PrireRoFunction() {

    open fun addTopFragment(fragment: Fragment, navDirections: NavDirections) {
        try {
            val appActivity = fragment.activity
            // Navigation in place happens only when the activity is at least resumed. Otherwise
            // the action id and arguments go through an intent, with REORDER_TO_FRONT bringing an
            // existing activity instance forward instead of stacking a new one.
            if (appActivity != null && appActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val webViewNavDoc = navDirections.arguments.getSerializable(
                    "nav_doc") as? WebViewNavDoc
                val opensProfileWithPid =
                    webViewNavDoc?.pageParams?.get("model_id") as? String
                // An empty id is treated like a missing one, so no blocked-list lookup happens.
                val nonEmptyPid =
                    opensProfileWithPid.takeIf { !opensProfileWithPid.isNullOrEmpty() }
                ServiceLocator.scope.launch {
                    if (!nonEmptyPid.isNullOrEmpty()) {
                        val event = ServiceLocator.miscUtils.event
                        // Only the first emission of the entries flow is used; if the flow ends
                        // without one, navigation goes ahead normally.
                        val blockedUserPids =
                            ServiceLocator.miscUtils.observeEntries(event.appEIDPID)
                                .firstOrNull()
                        blockedUserPids?.let {
                            if (it.contains(nonEmptyPid)) {
                                val args = Bundle()
                                fragment.findNavController()
                                    .navigate(R.id.to_fragment_blocked_user,
                                        args,
                                        null,
                                        null)
                                // Returning here skips the requested navigation for a blocked
                                // target.
                                return@launch
                            }
                        }
                    }
                    fragment.findNavController().navigate(navDirections)
                }
            } else {
                val nextIntent = Intent(fragment.context, PrireRoActivity::class.java)
                nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                nextIntent.putExtra("NAV_DIRECTIONS_ID",
                    navDirections.actionId)
                nextIntent.putExtra("NAV_DIRECTIONS_BUNDLE",
                    navDirections.arguments)
                fragment.context?.startActivity(nextIntent)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
