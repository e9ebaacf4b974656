/*
 * Opens the camera dialog when the attachment block's camera button is used. The dialog's
 * arguments carry the button's on-screen centre, the video length limit and supported media types
 * from the block content, and a bitmap of the hosting window's root view. The dialog's results
 * come back through PickerCameraCallbacks, which is bound to the same creator.
 */
package com.prirero.android.models.block.common

import android.os.Bundle

import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment

import common.ActivityFinder
import com.prirero.android.models.block.blockContent
import o.DrawableBitmaps

internal class AttachmentBlockCreatorSetPickerModeClosure1x1(private val creator: AttachmentBlockCreator) : () -> Unit {

    override fun invoke() {
        val bundle = Bundle()

        // Centre of the camera button on screen
        val cameraBtnLocation = IntArray(2)
        creator.viewHolder.rlCamera.getLocationOnScreen(cameraBtnLocation)
        // getLocationOnScreen returns the top-left corner, and adding half the measured size moves
        // it to the centre: a left edge of 100 with width 60 gives x = 130. Before layout the
        // measured sizes are 0, so the corner itself is used.
        cameraBtnLocation[0] = cameraBtnLocation[0] + creator.viewHolder.rlCamera.measuredWidth / 2
        cameraBtnLocation[1] = cameraBtnLocation[1] + creator.viewHolder.rlCamera.measuredHeight / 2
        bundle.putInt("FeedCameraDialogFragment#EVENT_X", cameraBtnLocation[0])
        bundle.putInt("FeedCameraDialogFragment#EVENT_Y", cameraBtnLocation[1])

        // The !! and the cast throw if the creator's block content is null or is not an
        // AttachmentContent.
        bundle.putInt(
                "FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH",
                (creator.blockContent!! as AttachmentContent).videoMaxLength
        )
        bundle.putStringArrayList(
                "FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG",
                (creator.blockContent!! as AttachmentContent).supportedTypes
        )

        val itemView = creator.viewHolder.itemView
        val activity = ActivityFinder.findActivity(itemView)
        // activity!! throws when no activity can be found from the item view, and that activity's
        // fragment manager also hosts the dialog.
        bundle.putParcelable("CameraDialogFragment#ClippingBackground", DrawableBitmaps.read(activity!!.window.decorView.rootView))
        val fragment = CameraDialogFragment()
        fragment.arguments = bundle
        fragment.setCameraDialogCallbacks(PickerCameraCallbacks(creator))
        fragment.show(activity.supportFragmentManager, "FeedCameraDialog")
    }
}
