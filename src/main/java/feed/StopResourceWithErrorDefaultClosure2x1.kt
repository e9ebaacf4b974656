package feed

import android.view.View
import androidx.navigation.Navigation
import common.ActionUri as FeedLink
import common.ActivityFinder

import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper
import com.vattenfall.prirero.R

internal class StopResourceWithErrorDefaultClosure2x1(
    private val view: View,
    private val link: String?,
    private val title: String,
    private val image: String,
) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens when no PrireRo activity is found for the view, so the click is ignored.
        ActivityFinder.findPrireRoActivity(view)?.let { fragmentActivity ->
            // Opens the link when there is one, otherwise shows the image full screen.
            if (!link.isNullOrEmpty()) {
                FeedHelper.openLink(fragmentActivity, title, FeedLink.parse(link))
            } else {
                val boardElementId = image
                // Navigates from this view to the full screen image destination, passing the
                // image as arguments.
                Navigation.findNavController(view).navigate(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(boardElementId), null, null)
            }
        }
    }
}
