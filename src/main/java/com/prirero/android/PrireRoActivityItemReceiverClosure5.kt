package com.prirero.android

import android.graphics.drawable.Drawable

import com.prirero.android.notification.inapp.data.InAppNotificationStyle

import o.DrawableBitmaps
import o.Logger as getStartReason
import util.ImageLoader
import o.InAppNotificationActions

/**
 * Shows the in-app notification once its image has loaded, or without an image if loading failed.
 */
internal class PrireRoActivityItemReceiverClosure5(
    private val callback: InAppNotificationActions.Builder,
    private val style: InAppNotificationStyle
) : ImageLoader.Listener() {

    /**
     * A failed image load still shows the notification, just with no bitmap.
     */
    override fun onLoadingFailed(e: Exception?) {
        super.onLoadingFailed(e)
        // Errors while building or showing are logged, not rethrown, so they never escape the
        // listener callback.
        try {
            callback.setImage(null, style).show()
        } catch (e: Exception) {
            getStartReason.logError(e)
        }
    }

    override fun onLoadingComplete(drawable: Drawable?) {
        super.onLoadingComplete(drawable)
        try {
            // The loaded drawable goes through DrawableBitmaps.fromDrawable before it is handed to the
            // notification factory.
            callback.setImage(drawable?.let(DrawableBitmaps::fromDrawable), style).show()
        } catch (e: Exception) {
            getStartReason.logError(e)
        }
    }
}
