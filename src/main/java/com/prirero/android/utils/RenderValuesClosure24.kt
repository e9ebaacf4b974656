/*
 * Renders the node as a dot-separated path, follows it through the nested maps of the template
 * values, and writes the value it reaches as JSON with the mapper from ObjectMapperFactory.
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Writes the value found at a dot separated path of the current values as JSON
 */
internal class RenderValuesClosure24 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {

		val mapper = ObjectMapperFactory.getMapper()
		// Rendering runs before the try, so its exceptions leave execute instead of being logged.
		val output = StringWriter()
		owner.renderTo(output)

		val path = output.toString()

		try {

			val levels = path.split(".").dropLastWhile { it.isEmpty() }
			// For example, the path "a.b" over {a:{b:1}} first goes into the map under "a" and
			// then reads 1, which is written as "1".
			var previousMap: Any? = template
			var result: Any? = null
			for (level: String in levels) {
				if (previousMap is Map<*, *>) {
					result = previousMap[level]
					if (result is Map<*, *>) {
						previousMap = result
					}
				}
			}

			// If the last key looked up is missing, result is null, so an empty string is written.
			var s = if (result != null) {
				mapper.writeValueAsString(result)
			} else {
				""
			}

			if (s != null) {
				out.write(s)
			}

		} catch (e: Exception) {
			TemplateLogger.warn(
				RenderValues.TAG,
				"tojson failed fetching $path with error: ${e.message}"
			)
		}
	}
}
