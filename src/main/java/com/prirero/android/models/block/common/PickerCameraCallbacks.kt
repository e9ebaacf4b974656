/*
 * Receives the camera dialog's results for an attachment block creator. An image clears the
 * holder's video flag, stores the URI on the creator and starts the image preview. A video sets
 * the holder's video flag, URI and thumbnail, then places the video preview using the URI's path.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.net.Uri

import com.prirero.android.fragments.dialogs.feed.CameraDialogCallbacks

class PickerCameraCallbacks internal constructor(private val creator: AttachmentBlockCreator) : CameraDialogCallbacks {

    /**
     * Called when selected image processing from camera done
     */
    override fun onImageAvailable(imageUri: Uri) {
        with(creator) {
            viewHolder.isVideoPost = false
            mediaUri = imageUri

            showPreviewImage(imageUri)
        }
    }


    /**
     * Called when selected video processing from camera done
     */
    override fun onVideoAvailable(videoUri: Uri, videoThumbnail: Bitmap) {
        with(creator.viewHolder) {
            isVideoPost = true
            this.videoUri = videoUri
            this.videoThumbnail = videoThumbnail
        }

        creator.placePreviewVideo(videoUri.path)
    }
}
