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
