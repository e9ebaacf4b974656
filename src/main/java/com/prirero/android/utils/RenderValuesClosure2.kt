package com.prirero.android.utils

import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import org.json.JSONObject
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure2 : TemplateFunctions.TemplateFunction {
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
			//we're using JSONObject to escape/unescape and this would return the string surrounded with " so we need to clean that
			val escapedText = JSONObject.quote(text)
			// quote wraps the result in double quotes; stripping the first and last character
			// leaves only the escaped body.
			escapedText.substring(1, escapedText.length - 1).let {
				out.write(it)
			}
		} catch (e: Exception) {
			// On failure nothing is written.
			TemplateLogger.warn(RenderValues.TAG, "jsonescape failed with ${owner}")
		}
	}
}
