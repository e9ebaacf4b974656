/*
 * Opens media named by the parameters. A live stream id launches LiveSessionActivity. Otherwise a
 * url goes to the in-app player when PlayableUrl accepts it, or to a custom tab. Exceptions are
 * logged and not rethrown, and when both values are absent nothing happens.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.ui.player.PlayerFragment
import com.vattenfall.prirero.R
import o.Logger as AppLogger
import shared.CustomTabArguments
import shared.LiveSessionActivity
import shared.PlayableUrl

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val parameterMap = parameters
            // A url value that is not a String throws ClassCastException, which the outer handler
            // logs. A stream id that is not a String becomes null because of as?.
            val url = parameterMap["url"] as String?
            val liveStreamId: String? = parameterMap[""] as? String
            // When both values are present, the live stream id wins.
            when {
                liveStreamId != null -> launchLiveSession(fragment, liveStreamId)
                url != null ->
                    try {
                        if (PlayableUrl.isPlayable(url)) {
                            val navController = NavHostFragment.findNavController(fragment)
                            navController.navigate(R.id.to_fragment_player,
                                PlayerFragment.createArguments(url, null, false), null, null)
                        } else {
                            val navController = NavHostFragment.findNavController(fragment)
                            navController.navigate(R.id.to_custom_tab,
                                CustomTabArguments.create(url), null, null)
                        }
                    } catch (e: Exception) {
                        AppLogger
                            .logException(e)
                    }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun launchLiveSession(fragment: Fragment, liveStreamId: String) {
        // The intent gets no nav doc, only the stream id. requireActivity throws on a detached
        // fragment, and execute's handler logs that.
        val activity = fragment.requireActivity()
        val context = fragment.requireActivity()
        context.startActivity(
            LiveSessionActivity.newIntent(activity, null, liveStreamId))
    }
}
