/*
 * Renders the node as seconds since the epoch and prints that instant in the device's default zone
 * with the pattern from RenderValues.datePattern().
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.TemplateSource
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

/**
 * Formats a timestamp in seconds with the date pattern of [RenderValues].
 */
internal class RenderValuesClosure17 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		val output = StringWriter()
		owner.renderTo(output)
		// The value is read as a Long, so it is not held to the Int range, but text that is not a
		// number throws out of execute.
		val hrs = output.toString().toLong() // SEC VALUE
		val dt = DateTime(hrs * 1000, DateTimeZone.forID(TimeZone.getDefault().id))
		val formatter = DateTimeFormat.forPattern(RenderValues.datePattern())

		out.write(formatter.print(dt))
	}
}
