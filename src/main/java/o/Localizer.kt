package o

import java.util.Locale

/**
 * UI text from the server's i18n keys. The translations are the active event's i18n map, handed
 * over with [set] when the event's i18n is loaded or updated.
 *
 * A key is stored whole ("general.ok") or as nested sections, one per dotted segment. Its value is
 * a text, or a table of texts by language, read for the device's locale, then its language, then
 * English. A key with no text translates to the key itself.
 */
object Localizer {

    @Volatile
    var translations: Map<String, Any> = emptyMap()
        private set

    @JvmStatic
    fun getInstance(): Localizer = this

    fun set(i18n: Map<String, Any>) {
        translations = i18n
    }

    fun translate(key: String): String = findTranslation(key) ?: key

    /** The translation used as a format, filled with [args]. */
    fun translate(key: String, vararg args: Any?): String = String.format(translate(key), *args)

    /** Looks the key up in [i18n] first (an activation's or a document's own strings). */
    fun translate(key: String, i18n: Map<*, *>?): String =
        lookup(key, i18n) ?: translate(key)

    /** A null key has no translation and gives an empty text. */
    fun translateDefault(key: String?): String = if (key == null) "" else translate(key)

    /** Null where the key has no text. */
    fun findTranslation(key: String): String? = lookup(key, translations)

    /** The given text (itself a key or a text) where there is one, else the fallback key's. */
    fun withFallback(text: String?, fallbackKey: String): String =
        if (text.isNullOrEmpty()) translate(fallbackKey) else translate(text)

    fun localize(key: String, i18n: Map<*, *>?): String = translate(key, i18n)

    fun getString(key: String): String = translate(key)

    /** Puts each value in place of its "{key}" in the text. */
    fun interpolate(text: String, values: Map<String, Any>): String =
        values.entries.fold(text) { result, (key, value) -> result.replace("{$key}", value.toString()) }

    fun getString(key: String, vararg args: Any?): String = translate(key, *args)

    operator fun get(key: String): String = translate(key)

    operator fun get(key: String, i18n: Map<*, *>?): String = translate(key, i18n)

    fun text(key: String): String = translate(key)

    fun localized(key: String): String = translate(key)

    private fun lookup(key: String, map: Map<*, *>?): String? {
        if (map == null || key.isEmpty()) return null
        var value: Any? = map[key]
        if (value == null) {
            var section: Any? = map
            for (segment in key.split('.')) {
                section = (section as? Map<*, *>)?.get(segment) ?: return null
            }
            value = section
        }
        return when (value) {
            is String -> value
            is Map<*, *> -> forLanguage(value)
            else -> null
        }
    }

    private fun forLanguage(table: Map<*, *>): String? {
        val locale = Locale.getDefault()
        for (tag in listOf(locale.toLanguageTag(), locale.language, Locale.ENGLISH.language)) {
            val text = table.entries.firstOrNull { (it.key as? String).equals(tag, ignoreCase = true) }?.value
            if (text is String) return text
        }
        return null
    }
}
