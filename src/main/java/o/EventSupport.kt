/*
 * Holds click listeners that run parsed action strings against a fragment, two process-wide
 * boolean switches, and a translator that looks up dotted keys in nested maps. The translator
 * walks the map to a leaf, which is either a plain string or a map of language codes to texts, and
 * then picks a language from the session's preferences or from the device locale. A lookup that
 * finds nothing returns the key itself, and callers chain fallbacks by comparing the result with
 * the key.
 */
package o

import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import common.ActionUri as EventParser
import o.Logger as CategoryLogger

@Suppress("DEPRECATION")
class EventSupport {
    /**
     * Every click runs all strings in list order against the stored fragment.
     */
    class EventClickListener(private val list: List<String>, private val fragment: Fragment) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            for (s in list) {
                // Each string is tried on its own: a parse or execute failure is logged with its
                // exception and the loop goes on, and a parse that yields no function is skipped.
                try {
                    val function =
                        EventParser.parse(s).toFunction()
                    function?.execute(fragment)
                } catch (e: Exception) {
                    CategoryLogger.logError(
                        LogCategory.EVENTS, "Unable to execute event string: $s", e
                    )
                }
            }
        }
    }

    class ItemEventClickListener(
        private val item: ItemContainer.Item,
        private val list: List<String>,
        private val fragment: Fragment
    ) : View.OnClickListener {

        /**
         * The item's parent must be an ItemContainer; the cast is outside the try, so any other
         * parent makes the click throw before any event runs.
         */
        override fun onClick(v: View?) {
            // The containing view is told about the click before the item's events run
            (item.parent as ItemContainer).onItemClicked(item)
            for (s in list) {
                try {
                    val function =
                        EventParser.parse(s).toFunction()
                    function?.execute(fragment)
                } catch (e: Exception) {
                    // Unlike the plain listener, a failure here logs only the string, not the
                    // exception; the remaining strings still run.
                    CategoryLogger.log(
                        LogCategory.EVENTS, "Unable to execute event: $s"
                    )
                }
            }
        }
    }

    /**
     * Two independent switches shared by the whole process; both start false and are read and
     * written atomically across threads.
     */
    class UserFlags {
        companion object {
            private val flag: AtomicBoolean = AtomicBoolean(false)

            private val otherFlag: AtomicBoolean = AtomicBoolean(false)
            fun isFlag(): Boolean {
                return flag.get()
            }

            fun isOtherFlag(): Boolean {
                return otherFlag.get()
            }

            fun setFlag(flag: Boolean) {
                UserFlags.flag.set(flag)
            }

            fun setOtherFlag(otherFlag: Boolean) {
                UserFlags.otherFlag.set(otherFlag)
            }

        }
    }

    class DefaultTranslator : Translator {

        /**
         * A set map with entries wins; an empty one makes the getter serve
         * DefaultTranslations.load() again.
         */
        override var translations: Map<String, Any>
            get() =
                if (customMap.isEmpty()) DefaultTranslations.load() else customMap
            set(map) {
                customMap = map
            }

        override fun localize(key: String?): String {
            // The translation is returned as is, without formatting
            if (key == null) return ""
            // Only when the first pass yields the key is the default set tried, in strict mode,
            // which ignores session preferences and picks by device locale.
            var string = resolve(key, translations, null, false)
            if (string == key) {
                string = resolve(key, DefaultTranslations.load(), null, true)
            }
            return string
        }

        override fun localizeFormat(key: String?, vararg args: Any?): String {
            // All arguments are passed on to the format string.
            return java.lang.String.format(localize(key), *args)

        }

        /**
         * For {home:{title:{en:Home,de:Start}}} and key home.title, both segments lead to maps and
         * title is last, so its language map is kept and a language chosen from it. A plain string
         * met on the way ends the walk and is returned; a missing segment or any other value type
         * gives back the key.
         */
        private fun resolve(
            key: String,
            map: Map<String, Any>,
            specLocale: String?,
            useStrict: Boolean
        ): String {
            if (android.text.TextUtils.isEmpty(key)) return ""
            if (map.isEmpty()) return key

            val keys = key.split("\\.".toRegex()).toTypedArray()

            var m = map
            var match: Pair<Map<String, Any>?, String?>? = null
            for (i in keys.size downTo 1) {
                if (!m.containsKey(keys[keys.size - i])) break
                val value = m[keys[keys.size - i]]
                if (value is Map<*, *>) {
                    m = value as Map<String, Any>
                    if (i == 1) {
                        match = Pair(m, null)
                        break
                    }
                } else {
                    if (value is String) {
                        match = Pair(null, value)
                    }
                    break
                }
            }

            if (match == null) {
                return key
            }

            // A null from either language choice means no text, so the key is returned.
            val s1 = if (match.second == null) {
                if (specLocale == null)
                    resolveMap(match.first as Map<String, Any>, useStrict)
                else
                    lookupValue(specLocale, match.first as Map<String, Any>)
            } else {
                match.second as String
            }

            return s1 ?: key
        }

        /**
         * Strict mode or an empty preference list picks by device locale; otherwise the session's
         * ordered preferences are tried.
         */
        override fun resolveMap(map: Map<String, Any>, useStrict: Boolean) =
            if (preferredLanguages().isEmpty() || useStrict)
                resolveWithFallback(map) else resolveLanguage(map)

        /**
         * Tries, until a result differs from the key: current translations with the device tag,
         * defaults with the device tag, defaults with English, then current translations by
         * preference.
         */
        override fun localizeDefault(key: String): String {
            var value = resolve(key, this.translations, currentLocaleTag().lowercase(
                Locale.getDefault()), false)
            if (value == key) {
                val staticMap = DefaultTranslations.load()
                value = resolve(key, staticMap, currentLocaleTag().lowercase(Locale.getDefault()), false)
            }
            if (value == key) {
                val staticMap = DefaultTranslations.load()
                value = resolve(key, staticMap, Locale.ENGLISH.language, false)
            }
            if (value == key) {
                value = resolve(key, this.translations, null, false)
            }
            return value
        }

        /**
         * Only after the given map fails with the device tag and with English does the whole
         * localizeDefault chain run.
         */
        override fun localizeWithMap(key: String, map: Map<String, Any>): String {
            var value = resolve(key, map, currentLocaleTag().lowercase(Locale.getDefault()), false)
            if (value == key) {
                value = resolve(key, map, Locale.ENGLISH.language, false)
            }
            if (value == key) {
                value = localizeDefault(key)
            }
            return value
        }

        /**
         * The translations must hold a map under static, else the !! or the cast throws.
         */
        override fun localizeStatic(key: String): String =
            resolve(key, this.translations["static"]!! as Map<String, Any>, null, false)

        override fun localizeStrict(key: String, map: Map<String, Any>): String =
            resolve(key, map, null, true)

        @Deprecated("Use find", ReplaceWith("find"))
        override fun localizeKey(key: String, specChannel: String): String {
            return resolve(key, this.translations[specChannel]!! as Map<String, Any>, null, false)
        }

        @Deprecated("Use find", ReplaceWith("find"))
        override fun localizeKeyWithMap(s: String, channel: String, map: Map<String, Any>?): String {
            // A missing or empty map goes straight to the channel lookup; otherwise the map's top
            // level, then its channel sub-map, which must exist, are tried first.
            return if (map == null || map.isEmpty()) {
                localizeKey(s, channel)
            } else {
                var res = resolve(s, map, null, false)
                if (res != s) {
                    res
                } else {
                    res = resolve(s, map[channel]!! as Map<String, Any>, null, false)
                    if (res != s) {
                        res
                    } else {
                        localizeKey(s, channel)
                    }
                }
            }
        }

        /**
         * Returns the lowercased session languages with the device's best match first, or an empty
         * list when the session has no event data or nothing matches. For EN and DE on a de-DE
         * device, de-de is not listed, so its first two letters de are moved ahead, giving de, en.
         */
        private fun preferredLanguages(): List<String> {

            val devPrefs = SessionStore.current()
                .event ?: return emptyList()
            val preferredLanguages =
                devPrefs.languages.map { it.lowercase(Locale.getDefault()) }
                    .toMutableList()
            val devicePrefLang = currentLocaleTag().lowercase(Locale.getDefault())
            if (preferredLanguages.size == 1) {
                return preferredLanguages
            } else if (preferredLanguages.contains(devicePrefLang)) {
                preferredLanguages.remove(devicePrefLang)
                preferredLanguages.add(0, devicePrefLang)
                return preferredLanguages
            } else if (devicePrefLang.startsWith("zh")) {
                // A tag such as zh-hant-tw (10 characters) loses its last three to give zh-hant;
                // shorter Chinese tags, or no match, end in the empty list.
                if (devicePrefLang.length > 6) {
                    val compressedZH = devicePrefLang.substring(
                        0,
                        devicePrefLang.length - 3
                    )
                    if (preferredLanguages.contains(compressedZH)) {
                        preferredLanguages.remove(compressedZH)
                        preferredLanguages.add(0, compressedZH)
                        return preferredLanguages
                    }
                }
            } else {
                val deviceLangMainCode =
                    devicePrefLang.substring(
                        0,
                        2
                    )
                if (preferredLanguages.contains(deviceLangMainCode)) {

                    preferredLanguages.remove(devicePrefLang.substring(0, 2))
                    preferredLanguages.add(0, devicePrefLang.substring(0, 2))
                    return preferredLanguages
                } else if (preferredLanguages.contains(Locale.ENGLISH.language)) {
                    preferredLanguages.remove(Locale.ENGLISH.language)
                    preferredLanguages.add(0, Locale.ENGLISH.language)

                    return preferredLanguages
                }
            }

            return emptyList()
        }

        /**
         * The first preference that is a key of the map and yields a text wins; the preference
         * list is rebuilt from the session on each step.
         */
        private fun resolveLanguage(map: Map<String, Any>): String? {
            return (0 until preferredLanguages().size).firstNotNullOfOrNull { i ->
                val deviceLang = preferredLanguages()[i]
                map.keys
                    .firstOrNull { e -> e.equals(deviceLang, ignoreCase = true) }
                    ?.let { lookupValue(deviceLang, map) }
            }
        }

        /**
         * The value from LocaleUtils.currentLanguage() overrides the full tag when present. For
         * keys de and en on a de-DE device, de-DE is absent so English is chosen, then de is found
         * and wins.
         */
        private fun resolveWithFallback(map: Map<String, Any>): String? {
            val fullLang = currentLocaleTag()
            val langShort = LocaleUtils.currentLanguage()
            // Use English by default if we don't have the current locale
            val fallbackLang = Locale.US.language
            var locale = if (findKey(fullLang, map) != null) fullLang else fallbackLang
            if (findKey(langShort, map) != null) {
                locale = langShort
            }
            return lookupValue(locale, map)
        }

        // Chinese is tagged with its script (Traditional or Simplified) before the country
        private fun currentLocaleTag(): String {
            // An explicit script in the tag wins; otherwise Hong Kong, Taiwan and Macau mean
            // Traditional and any other country Simplified, giving for example zh-Hant-TW.
            var res = LocaleUtils.currentLanguage()
            if (res.equals("zh", ignoreCase = true)) {
                val country = Locale.getDefault().country
                val languageTag = Locale.getDefault().toLanguageTag()

                if (languageTag.lowercase(Locale.getDefault()).contains("Hant".lowercase(Locale.getDefault()))) {
                    res = "zh-Hant"
                } else if (languageTag.lowercase(Locale.getDefault()).contains("Hans".lowercase(Locale.getDefault()))) {
                    res = "zh-Hans"
                } else if ("HK".equals(country, ignoreCase = true) || "TW".equals(
                        country, ignoreCase = true
                    ) || "MO".equals(country, ignoreCase = true)
                ) {
                    res = "zh-Hant"
                } else {
                    res = "zh-Hans"
                }
            }
            return "$res-${Locale.getDefault().country}"
        }

        // Falls back to the locale without its last part, then to its first two letters
        private fun lookupValue(locale: String?, map: Map<String, Any>): String? {
            // For zh-Hant-TW the tries are zh-Hant-TW, zh-Hant, then zh; de-DE has only five
            // characters, so the middle try is skipped.
            if (locale == null) return null
            var key = findKey(locale, map)
            if (key == null
            ) {
                if (locale.length > 6) {
                    key = findKey(
                        locale.substring(
                            0, locale.length - 3
                        ), map
                    )
                }
                if (key == null) {
                    key = findKey(locale.substring(0, 2), map)
                }
            }
            return key?.let { map[it] }?.toString()
        }

        /**
         * Keys match ignoring case; the first in the map's iteration order wins.
         */
        private fun findKey(key: String, map: Map<String, Any>): String? =
            map.keys.find { it.equals(key, ignoreCase = true) }

        private var customMap: Map<String, Any> = HashMap()
    }

    interface Translator {
        fun localize(key: String?): String
        fun localizeFormat(key: String?, vararg args: Any?): String?
        fun localizeStatic(key: String): String
        fun localizeStrict(key: String, map: Map<String, Any>): String?
        fun localizeDefault(key: String): String
        fun localizeWithMap(key: String, map: Map<String, Any>): String?

        @Deprecated("Use find", ReplaceWith("find"))
        fun localizeKey(s: String, channel: String): String?

        @Deprecated("Use find", ReplaceWith("find"))
        fun localizeKeyWithMap(key: String, specChannel: String, specMap: Map<String, Any>?): String?
        var translations: Map<String, Any>
        fun resolveMap(map: Map<String, Any>, useStrict: Boolean): String?
    }
}
