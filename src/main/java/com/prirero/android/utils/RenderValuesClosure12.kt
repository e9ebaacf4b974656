/*
 * Renders the node as whole seconds, finds midnight of that day in the device's default time zone
 * with Joda-Time, and writes that instant back as seconds.
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

/**
 * Writes the start of the day, in seconds, of a timestamp in seconds.
 */
internal class RenderValuesClosure12 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)
			val hrs = output.toString().toInt()
			val dateTime = DateTime(hrs * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))
			val restult = dateTime.withTimeAtStartOfDay()
			out.write(((restult.millis / 1000).toInt().toString()))
		} catch (e: Exception) {
			TemplateLogger.warn(RenderValues.TAG, "daystartts failed: ${e.message}")
		}

	}
}
