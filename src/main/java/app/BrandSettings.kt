package app

import android.content.SharedPreferences

/** A brand chosen in place of the app's own, kept in the branding preferences. */
class BrandSettings(private val preferences: SharedPreferences) {
    fun hasCustomBrand(): Boolean = preferences.contains(CUSTOM_BRAND_KEY)

    fun getCustomBrand(): String = preferences.getString(CUSTOM_BRAND_KEY, "").orEmpty()

    fun setCustomBrand(brand: String) = preferences.edit().putString(CUSTOM_BRAND_KEY, brand).apply()

    fun clearCustomBrand() = preferences.edit().remove(CUSTOM_BRAND_KEY).apply()

    /** The custom brand when one is set, else the app's own. */
    fun brand(): String = if (hasCustomBrand()) getCustomBrand() else MainApplication.getInstance().getBrandName()

    companion object {
        const val CUSTOM_BRAND_KEY = "tr.tree.pref.custom_brand"
    }
}
