package common

import app.MainApplication

/** The id of the app's branding: its brand name (part-analytics-7). */
object BrandingInfo {
    fun getBrandingId(): String = MainApplication.getInstance().getBrandName()
}
