package com.prirero.android.helpers

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.ui.player.PlayerFragment
import com.vattenfall.prirero.R
import common.ActionUri
import feed.StopResourceWithErrorDefaultClosure2x1
import util.ImageLoader

/**
 * Media, links and video of the feed blocks.
 */
object FeedHelper {

    /**
     * Shows the image of a post (for a video, its thumbnail) in [imageLayout], its height following
     * [imageAspectRatio] (width / height); with neither image nor video the layout is hidden.
     */
    @JvmStatic
    fun displayMedia(imageUrl: String?, imageLayout: ViewGroup, imageView: ImageView, isVideoContent: Boolean,
                     videoUrlWithPath: String?, videoId: String?, imageAspectRatio: Double) {
        if (imageUrl.isNullOrEmpty() && !isVideoContent) {
            imageView.setImageDrawable(null)
            imageLayout.visibility = View.GONE
            return
        }
        imageLayout.visibility = View.VISIBLE
        imageView.contentDescription = if (isVideoContent) videoId ?: videoUrlWithPath else imageUrl
        if (imageAspectRatio > 0) {
            imageView.post {
                if (imageView.width > 0) {
                    imageView.layoutParams = imageView.layoutParams.apply { height = (imageView.width / imageAspectRatio).toInt() }
                }
            }
        }
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoader.load(imageUrl, imageView)
        }
        // A tapped image (not a video's thumbnail) is shown full screen.
        imageLayout.setOnClickListener(if (isVideoContent || imageUrl.isNullOrEmpty()) null
            else View.OnClickListener { StopResourceWithErrorDefaultClosure2x1(it, null, "", imageUrl)() })
    }

    /** Runs [link] (a prirero:// function or another url) in the screen shown by [activity]; [title] names it. */
    @JvmStatic
    fun openLink(activity: PrireRoActivity, title: String, link: ActionUri) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        link.createFunction().execute(host.childFragmentManager.primaryNavigationFragment ?: host)
    }

    /**
     * Makes each linked part of [textView]'s text bold and tappable; a tap runs [linksAction] with the
     * tapped text. Throws IndexOutOfBoundsException when a link lies outside the text.
     */
    @JvmStatic
    fun applyLinks(textView: TextView, links: List<LinkedText>?, linksAction: AppScriptInfo?) {
        if (links.isNullOrEmpty()) return
        val text = SpannableString(textView.text)
        for (link in links) {
            link.applyStyle(text, link.startIndex, linksAction)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens the player screen on the video.
     */
    @JvmStatic
    fun showVideoDialog(activity: PrireRoActivity, videoId: String?, videoUrlWithPath: String) {
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.to_fragment_player, PlayerFragment.createArguments(videoUrlWithPath, videoId, true), null, null)
    }
}
