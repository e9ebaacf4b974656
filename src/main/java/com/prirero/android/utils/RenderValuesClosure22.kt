/*
 * Renders the node and evaluates the result as a new template against the same values, wrapped in
 * a new RenderValues, so the template text can be built from values.
 */
package com.prirero.android.utils

import o.TemplateEngine
import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Evaluates the rendered text as a template against the current values
 */
internal class RenderValuesClosure22 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		values: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)

			// A values argument that is null or not a map makes this cast throw; the error is
			// logged with its cause, and nothing is written.
			val rv = values as Map<String, Any?>
			out.write(
				TemplateEngine.evaluate(
					output.toString(),
					RenderValues(rv)
				)
			)
		} catch (e: Exception) {
			TemplateLogger.warnWithCause(
				RenderValues.TAG,
				" :: #prirero.eval failed: unable to execute template from: $owner",
				e
			)
		}
	}
}
