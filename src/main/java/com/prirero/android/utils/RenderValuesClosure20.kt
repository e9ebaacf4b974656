/*
 * Renders the node and writes it without its last character, and empty output stays empty.
 */
package com.prirero.android.utils

import android.text.TextUtils
import o.TemplateFunctions
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Removes last character of String if any
 */
internal class RenderValuesClosure20 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		val output = StringWriter()
		owner.renderTo(output)

		var initial = output.toString()
		// The empty check stops substring(0, -1), which would throw; for example, "a,b," becomes
		// "a,b".
		var result = if (TextUtils.isEmpty(initial)) {
			""
		} else {
			initial.substring(0, initial.length - 1)
		}
		out.write(result)
	}
}
