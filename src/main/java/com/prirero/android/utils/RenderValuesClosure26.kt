package com.prirero.android.utils

import o.TemplateEngine
import o.TemplateFunctions
import o.Logger as TemplateLogger
import o.TemplateSource
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Checks if the first evaluated number before "->" is greater than or equal to any of the others.
 */
internal class RenderValuesClosure26 : TemplateFunctions.TemplateFunction {
	/**
	 * Input is pipe separated values, then "->", then what to evaluate when the check holds and,
	 * optionally after a pipe, what to evaluate when it does not.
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

			// Values after the first are compared with the first one; the first success wins.
			val evaluatedTextListOrDefault: List<String> = fullInput[0].split("|").dropLastWhile { it.isEmpty() }
			val textListToCompareWith: List<String> = fullInput[1].split("|").dropLastWhile { it.isEmpty() }

			val textToCompareWith: String = TemplateEngine.evaluate(textListToCompareWith[0], this)
			// The default is the not-holding text, or empty when there is none.
			var result: String =
				if (textListToCompareWith.size > 1) {
					TemplateEngine.evaluate(textListToCompareWith[1], this)
				} else {
					""
				}

			for (i in 1 until evaluatedTextListOrDefault.size) {
				val evaluatedText0 = TemplateEngine.evaluate(evaluatedTextListOrDefault[0], this)
				val evaluatedText1 = TemplateEngine.evaluate(evaluatedTextListOrDefault[i], this)

				// A value that is not a number is only logged and skipped, so the other values are
				// still checked.
				try {
					// E.g. 3|5|2 holds, since 3 >= 2.
					if (evaluatedText0.toFloat() >= evaluatedText1.toFloat()) {
						result = textToCompareWith
						break
					}
				} catch (e: NumberFormatException) {
					TemplateLogger.warn(RenderValues.TAG, "Unable to parse number: $e")
				}
			}

			out.write(result)

		} catch (e: Exception) {
			TemplateLogger.warn(
				RenderValues.TAG,
				" :: #prirero.greater_than_or_equal_to failed: unable to execute template from: $owner"
			)
		}
	}
}
