package com.prirero.android

import android.graphics.drawable.Drawable

import com.prirero.android.notification.inapp.data.InAppNotificationStyle

import o.DrawableBitmaps
import o.Logger as getStartReason
import util.ImageLoader
import o.serializeViewEvent

/**
 * Shows the in-app notification once its image has loaded, or without an image if loading failed.
 */
internal class PrireRoActivityItemReceiverClosure5(
    private val callback: serializeViewEvent.Factory,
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
            callback.create(null, style).show()
        } catch (e: Exception) {
            getStartReason.logError(e)
        }
    }

    override fun onLoadingComplete(drawable: Drawable?) {
        super.onLoadingComplete(drawable)
        try {
            // The loaded drawable goes through DrawableBitmaps.asBitmap before it is handed to the
            // notification factory.
            callback.create(DrawableBitmaps.asBitmap(drawable), style).show()
        } catch (e: Exception) {
            getStartReason.logError(e)
        }
    }
}
