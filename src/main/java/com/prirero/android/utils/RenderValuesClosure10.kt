/*
 * Renders the node as whole seconds and, only when AppSettings turns conversion on, takes off the
 * event zone's offset and adds the device zone's offset before writing seconds back.
 */
package com.prirero.android.utils

import o.AppSettings
import o.ServiceLocator
import o.TemplateFunctions
import o.TemplateSource
import org.joda.time.DateTimeZone
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Moves a timestamp in seconds from the event's time zone to the device's one when time zone conversion is on.
 */
internal class RenderValuesClosure10 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		val output = StringWriter()
		owner.renderTo(output)
		// The text is parsed as an Int with nothing to catch the failure, so text that is not a
		// plain integer throws out of execute.
		var time = TimeUnit.SECONDS.toMillis(output.toString().toInt().toLong())

		if (AppSettings.shouldConvertTimeZone()) {
			// For example, 36000 with the event zone at +2h and the device zone at +0h becomes
			// 28800.
			val eventOffset = ServiceLocator.repository.event.timeZone.getOffset(time)
			time -= eventOffset

			val localTimeZone = DateTimeZone.forID(TimeZone.getDefault().id)
			val localOffset = localTimeZone.getOffset(time)
			time += localOffset
		}

		out.write(
			TimeUnit.MILLISECONDS.toSeconds(time).toString()
		)
	}
}
