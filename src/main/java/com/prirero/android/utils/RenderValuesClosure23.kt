package com.prirero.android.utils

import o.Logger as ErrorLogger
import o.TemplateFunctions
import o.TemplateSource
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.Date

/**
 * Formats a timestamp in seconds with a date pattern. The input is comma separated:
 * the pattern first (it may contain commas itself) and the timestamp last, e.g. dd-MM-yyyy,12122112
 */
internal class RenderValuesClosure23 : TemplateFunctions.TemplateFunction {
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)
			// The timestamp is the last comma part, so patterns with commas are joined back
			// together below.
			val parameters = output.toString().split(",").dropLastWhile { it.isEmpty() }
			var pattern = parameters[0]
			val timestamp = parameters[parameters.size - 1]

			// if the pattern has more than one part we join them again
			if (parameters.size > 2) {
				// E.g. "EEE, dd MMM,1700000000" splits into three parts; the pattern is rebuilt as
				// "EEE, dd MMM".
				for (i in 1..parameters.size - 2) {
					pattern += "," + parameters[i]
				}
			}

			// Seconds to milliseconds; formatted in Joda's default zone.
			val date = Date(timestamp.toLong() * 1000)
			val dateTime = DateTime(date)
			val formatter = DateTimeFormat.forPattern(pattern)

			out.write(formatter.print(dateTime))
		} catch (e: Exception) {
			// Any error, including a bad pattern, is logged and nothing is written.
			ErrorLogger.logError(e)
		}
	}
}
