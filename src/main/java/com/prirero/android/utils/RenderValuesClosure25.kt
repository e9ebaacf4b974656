package com.prirero.android.utils

import o.TemplateEngine
import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Checks if the evaluated values before "->" are all equal, ignoring case.
 */
internal class RenderValuesClosure25 : TemplateFunctions.TemplateFunction {
	/**
	 * Input is pipe separated values, then "->", then what to evaluate when they are equal and,
	 * optionally after a pipe, what to evaluate when they are not.
	 *
	 * E.g.: => equals_to(value1|value2->value1|value0)
	 */
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)

			val fullInput: List<String> = output.toString().split("->").dropLastWhile { it.isEmpty() }

			// No trailing empties are dropped here, so "a|" compares "a" with an empty value.
			val evaluatedTextListOrDefault: List<String> = fullInput[0].split("|")
			val textListToCompareWith: List<String> = fullInput[1].split("|")

			// The equal-case text is the default; it changes only if some pair differs.
			var result: String = TemplateEngine.evaluate(textListToCompareWith[0], this)
			val textToCompareWith: String =
				if (textListToCompareWith.size > 1) {
					TemplateEngine.evaluate(textListToCompareWith[1], this)
				} else {
					""
				}

			// Every value is compared with the first one; a single value always counts as equal.
			for (i in 1 until evaluatedTextListOrDefault.size) {
				// The first value is evaluated again on each pass.
				val evaluatedText0 = TemplateEngine.evaluate(evaluatedTextListOrDefault[0], this)
				val evaluatedText1 = TemplateEngine.evaluate(evaluatedTextListOrDefault[i], this)

				// A null first value skips the comparison, so it counts as equal.
				if (evaluatedText0 != null) {
					if (!evaluatedText0.equals(evaluatedText1, ignoreCase = true)) {
						result = textToCompareWith
						break
					}
				}
			}

			out.write(result)

		} catch (e: Exception) {
			TemplateLogger.warn(
				RenderValues.TAG,
				" :: #prirero.equals_to failed: unable to execute template from: $owner"
			)
		}
	}

}
