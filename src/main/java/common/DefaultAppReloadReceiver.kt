package common

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver
import java.util.HashMap

/**
 * Sorts a reload intent into a changed document, a web view notification, an in-app notification or a plain
 * reload, and hands it to the matching callback.
 */
abstract class DefaultAppReloadReceiver : BaseAppReloadReceiver() {

    override fun handleReloadIntent(reloadIntent: Intent) {
        val changedDoc = getChangedDocument(reloadIntent)
        val webViewData = getWebViewNotificationData(reloadIntent)
        val inAppData = getInAppNotificationData(reloadIntent)
        when {
            isDocumentChanged(reloadIntent) && changedDoc != null -> onDocumentChanged(changedDoc)
            isWebViewNotificationFired(reloadIntent) && webViewData != null ->
                onNotificationData(WEB_VIEW_NOTIFICATION, webViewData)
            isInAppNotificationFired(reloadIntent) && inAppData != null ->
                onNotificationData(getInAppNotificationName(reloadIntent).orEmpty(), inAppData)
            else -> onNotify()
        }
    }

    abstract fun onDocumentChanged(changedDoc: HashMap<String, Any>)

    abstract fun onNotify()

    abstract fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>)

    companion object {
        private const val WEB_VIEW_NOTIFICATION = "webview:notify"
    }
}
