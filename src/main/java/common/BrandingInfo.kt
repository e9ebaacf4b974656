package common

import app.MainApplication

/** The id of the app's branding: its brand name. */
object BrandingInfo {
    fun getBrandingId(): String = MainApplication.getInstance().getBrandName()
}
