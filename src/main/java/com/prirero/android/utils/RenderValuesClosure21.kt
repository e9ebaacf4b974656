/*
 * Renders the node, splits it at "->" into a value and up to two templates separated by "|",
 * evaluates the templates with TemplateEngine, and writes the one chosen by whether the value
 * counts as empty.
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
 * Input is "value->whenEmpty|whenNotEmpty": writes the evaluated first alternative when value is
 * empty, "[]", "{}" or "null", else the evaluated second one (or nothing if there is none).
 */
internal class RenderValuesClosure21 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)

			// With no "->" there is only one element, so fullInput[1] throws, the catch logs it,
			// and nothing is written.
			val fullInput: List<String> = output.toString().split("->").dropLastWhile { it.isEmpty() }
			val evaluatedTextList: List<String> = fullInput[1].split("|").dropLastWhile { it.isEmpty() }
			val evaluatedText: String = fullInput[0]
			// Both alternatives are evaluated before the check, whichever one is chosen.
			val evaluatedTextOrDefault: String = TemplateEngine.evaluate(evaluatedTextList[0], this)
			var textToCompareWith: String = if (evaluatedTextList.size > 1) {
				TemplateEngine.evaluate(evaluatedTextList[1], this)
			} else {
				""
			}

			// The value is compared as it is, with no trimming; for example, "[]->none|some"
			// writes the evaluated "none", and "x->none" writes an empty string.
			val result =
				if (evaluatedText == "" || evaluatedText == "[]" || evaluatedText == "{}" || evaluatedText == "null") {
					evaluatedTextOrDefault
				} else {
					textToCompareWith
				}

			out.write(result)

		} catch (e: Exception) {
			TemplateLogger.warn(
				RenderValues.TAG,
				" :: #prirero.empty failed: unable to execute template from: $owner"
			)
		}
	}
}
