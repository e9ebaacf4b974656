/*
 * Renders the node as whole seconds and prints that instant in the device's default zone with the
 * pattern "EEE, MMM dd", for example "Mon, Jan 05".
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

/**
 * Formats a timestamp in seconds as weekday, month and day.
 */
internal class RenderValuesClosure16 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)
			val seconds = output.toString().toInt()
			val dateTime = DateTime(seconds * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))
			// No locale is set on the formatter, so Joda-Time takes the day and month names from
			// the default locale.
			val formatter = DateTimeFormat.forPattern("EEE, MMM dd")

			out.write(formatter.print(dateTime))
		} catch (e: Exception) {
			TemplateLogger.warn(RenderValues.TAG, "weekdaydaymonth failed: ${e.message}")
		}

	}
}
