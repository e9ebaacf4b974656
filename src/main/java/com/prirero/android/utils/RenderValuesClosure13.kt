/*
 * Renders the node into a buffer and writes it through RenderValues.Escaper, which sets the
 * escaping rules.
 */
package com.prirero.android.utils

import o.TemplateFunctions
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Escapes the rendered text
 */
internal class RenderValuesClosure13 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		val output = StringWriter()
		owner.renderTo(output)
		val text = output.toString()
		out.write(RenderValues.Escaper.escape(text))
	}
}
