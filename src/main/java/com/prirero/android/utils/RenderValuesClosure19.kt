/*
 * Renders the node and writes it URL-decoded as UTF-8, so "+" becomes a space and %XX sequences
 * become characters.
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.net.URLDecoder

/**
 * URL-decodes the rendered text as UTF-8
 */
internal class RenderValuesClosure19 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {

		// The builder stays empty when decoding throws, for example on a broken % sequence, and
		// then the node writes an empty string.
		val result = StringBuilder()

		try {
			val output = StringWriter()
			owner.renderTo(output)
			var text = output.toString()

			result.append(URLDecoder.decode(text, "UTF-8"))

		} catch (e: Exception) {
			TemplateLogger.warn(RenderValues.TAG, "urlescape failed: ${e.message}")
		}

		out.write(result.toString())
	}
}
