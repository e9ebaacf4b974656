package com.prirero.android.utils

import o.TemplateFunctions
import o.TemplateSource
import java.io.IOException
import java.io.Writer

/**
 * Writes the node's text as it is, without rendering it
 */
internal class RenderValuesClosure18 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		// The raw text goes out, so template tags inside it are written literally and not
		// expanded.
		out.write(owner.text)
	}
}
