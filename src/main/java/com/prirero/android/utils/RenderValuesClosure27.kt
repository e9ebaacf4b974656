/*
 * Renders the node and writes "true" or "false": "1" and "0" map straight across, and other text
 * goes through toBoolean, which is true only for "true" in any letter case.
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Writes "true" or "false" for the rendered text; "1" and "0" count as true and false
 */
internal class RenderValuesClosure27 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)
			var text = output.toString()
			var result = false
			// toBoolean does not throw, so the catch only keeps the default of false; for example,
			// "yes" or " 1" both give "false".
			try {
				result = when (text) {
					"0" -> false
					"1" -> true
					else -> text.toBoolean()
				}
			} catch (patternE: Exception) {
				//assume false
			}
			out.write(result.toString())
		} catch (e: Exception) {
			TemplateLogger.warn(RenderValues.TAG, "jsonboolean failed with ${owner}")
		}
	}
}
