/*
 * Passes image-loading results to one attachment icon: a failure hides the icon, and a completed
 * load shows the drawable as a bitmap.
 */
package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import util.ImageLoader

class AttachmentIconListener(private val attachmentIcon: ImageView) : ImageLoader.Listener() {
    override fun onLoadingFailed(e: Exception?) {
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(resource: Drawable?) {
        // A null drawable gives a null bitmap, which clears the icon.
        attachmentIcon.setImageBitmap(resource?.toBitmap())
    }
}
