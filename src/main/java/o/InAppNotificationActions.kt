/*
 * Declares the in-app notification contract: an auto-dismiss delay, plus a fluent builder whose
 * setters return the builder so calls chain before show or dismiss.
 */
package o

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface InAppNotificationActions {

    fun getAutoDismissDelay(): Long

    interface Builder {

        fun setImage(
            imageBitmap: Bitmap?,
            style: InAppNotificationStyle
        ): Builder

        fun setInfo(info: AppScriptInfo): Builder

        fun setDelay(delayMillis: Long): Builder

        fun dismiss()

        /** Shows the notification as built. */
        fun show()
    }
}
