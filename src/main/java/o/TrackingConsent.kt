/*
 * Acts as a SpannableString that also records each span set on it. Its URL spans and their ranges
 * can then be read back as LinkRange values.
 */
package o

import android.text.SpannableString
import android.text.style.URLSpan

class TrackingConsent(source: CharSequence) : SpannableString(source) {

	companion object {

		/**
		 * Keeps only records holding a URLSpan and maps each to its url, start and end, in the
		 * order they were set.
		 */
		@JvmStatic
		fun TrackingConsent.getUrlSpans() = spans
			.filter { it.span is URLSpan }
			.map { LinkRange((it.span as URLSpan).url, it.start, it.end) }
	}

	private val spans: MutableList<SpanRecord> = mutableListOf()

	override fun removeSpan(what: Any?) {
		super.removeSpan(what)
		// Drops every record equal to the removed span, including repeated ones.
		spans.removeAll { it.span == what }
	}

	override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
		super.setSpan(what, start, end, flags)
		// Each call appends a record, so setting one span twice keeps both ranges.
		spans.add(SpanRecord(what, start, end))
	}

	inner class SpanRecord(val span: Any?, internal val start: Int, internal val end: Int)
}
