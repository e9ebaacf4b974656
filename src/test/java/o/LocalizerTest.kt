/*
 * Checks how Localizer looks up translations: by dotted key and the default locale's language,
 * with fallbacks and overrides.
 */
package o

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LocalizerTest {
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        // Both the default locale and Localizer's table are shared process-wide, so they are
        // restored after every test.
        Locale.setDefault(locale)
        Localizer.set(emptyMap())
    }

    @Test
    fun looksUpEventI18nByDottedKeyAndLanguage() {
        Locale.setDefault(Locale.GERMANY)
        Localizer.set(mapOf(
            "general" to mapOf("ok" to mapOf("en" to "OK", "de" to "Gut"), "cancel" to mapOf("en" to "Cancel")),
            "feed.post" to "Post %s",
        ))
        assertEquals("Gut", Localizer.translate("general.ok"))
        // "cancel" has no "de" entry, so the lookup falls back to "en".
        assertEquals("Cancel", Localizer.translate("general.cancel"))
        // A plain string value is used as a format pattern, and 3 fills in %s.
        assertEquals("Post 3", Localizer.translate("feed.post", 3))
        // A missing key comes back as the key itself from translate, but as null from
        // findTranslation.
        assertEquals("general.none", Localizer.translate("general.none"))
        assertNull(Localizer.findTranslation("general.none"))
        // The map passed in overrides the loaded table for this call only.
        assertEquals("Own", Localizer.translate("general.ok", mapOf("general" to mapOf("ok" to "Own"))))
        // With a null first key, the second key is used.
        assertEquals("Cancel", Localizer.withFallback(null, "general.cancel"))
        assertEquals("Gut", Localizer.withFallback("general.ok", "general.cancel"))
    }
}
