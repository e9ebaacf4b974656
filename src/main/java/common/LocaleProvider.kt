package common

import java.util.Locale

/**
 * The device's language settings.
 */
object LocaleProvider {

    /**
     * The language code of the device's default locale, e.g. "en".
     */
    @JvmStatic
    fun systemLanguage(): String = Locale.getDefault().language
}
