/*
 * Opens a video dialog with the title and url on the activity found from the view when onShown is
 * called; the other callbacks do nothing.
 */
package o

import com.prirero.android.helpers.FeedHelper
import common.ActivityFinder
import o.PlayerOverlayView as PlayerView

class FeedActionListener internal constructor(
    private val view: PlayerView,
    private val title: String,
    private val url: String?
) : ControllerListener {
    override fun onVisibilityChanged(visible: Boolean) = Unit
    override fun onShown() {
        // If an activity is found, url must not be null here, because the !! throws otherwise.
        ActivityFinder.findPrireRoActivity(view)?.let { FeedHelper.showVideoDialog(it, title, url!!) }
    }

    override fun onHidden() = Unit
}
