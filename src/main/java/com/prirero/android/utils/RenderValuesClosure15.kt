/*
 * Renders the node and writes it URL-encoded as UTF-8 with URLEncoder, so a space becomes "+" and
 * other reserved characters become %XX.
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder

/**
 * URL-encodes the rendered text as UTF-8
 */
internal class RenderValuesClosure15 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {

		// The builder stays empty if rendering or encoding throws, so a failure writes an empty
		// string instead of throwing.
		val result = StringBuilder()

		try {
			val output = StringWriter()
			owner.renderTo(output)
			var text = output.toString()

			result.append(URLEncoder.encode(text, "UTF-8"))

		} catch (e: Exception) {
			TemplateLogger.warn(RenderValues.TAG, "urlescape failed: ${e.message}")
		}

		out.write(result.toString())
	}
}
