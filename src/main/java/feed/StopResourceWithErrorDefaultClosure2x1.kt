package feed

import android.view.View

import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper
import com.vattenfall.prirero.R

import o.`SizeKt$createFillWidthModifier$1`
import o.requireView
import o.restoreState
import o.`setOnRequestDisallowInterceptTouchEvent$ui_release`

internal class StopResourceWithErrorDefaultClosure2x1(
    private val view: View,
    private val link: String?,
    private val title: String,
    private val holder: requireView,
) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens when no PrireRo activity is found for the view, so the click is ignored.
        ActivityFinder.findPrireRoActivity(view)?.let { fragmentActivity ->
            // Opens the link when there is one, otherwise shows the image full screen.
            if (!link.isNullOrEmpty()) {
                FeedHelper.openLink(fragmentActivity, title, FeedLink.parse(link))
            } else {
                // The board element id is read from the holder's nested state, and both casts
                // throw if that state has another type.
                val boardElementId = ((holder.AudioAttributesImplApi21Parcelizer_2 as `SizeKt$createFillWidthModifier$1`).write() as restoreState).AudioAttributesImplBaseParcelizer.toString()
                // Navigates from this view to the full screen image destination, passing the
                // element id as arguments.
                `setOnRequestDisallowInterceptTouchEvent$ui_release`.RemoteActionCompatParcelizer(view).read(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(boardElementId), null, null)
            }
        }
    }
}
