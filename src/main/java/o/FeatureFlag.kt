package o

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Local notifications are scheduled only while the user lets the app post notifications. */
class FeatureFlag(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
