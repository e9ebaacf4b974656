package app

import android.content.SharedPreferences

/** A brand chosen in place of the app's own, kept in the branding preferences. */
class BrandSettings(private val preferences: SharedPreferences) {
    fun hasCustomBrand(): Boolean = preferences.contains(CUSTOM_BRAND_KEY)

    fun getCustomBrand(): String = preferences.getString(CUSTOM_BRAND_KEY, "").orEmpty()

    companion object {
        const val CUSTOM_BRAND_KEY = "tr.tree.pref.custom_brand"
    }
}
