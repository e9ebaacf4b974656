/*
 * Wraps a URL string in a new URLSpan, as a java.util.function.Function.
 */
package o

import android.text.style.URLSpan

import java.util.function.Function

class TrackingConsentProviderCallback : Function<String, URLSpan> {

	override fun apply(url: String) = URLSpan(url)
}
