package common

import android.content.Intent
import com.prirero.android.appscripts.AppScriptsExecutor
import o.ServiceLocator

/** Runs a notification's urls as functions in the shown screen (the EXECUTE_PRIRERO_FUNCTION broadcast). */
object UrlTracker {
    fun track(urls: List<String>) {
        for (url in urls) {
            ServiceLocator.appConfig.sendBroadcast(Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION).putExtra("target", url))
        }
    }
}
