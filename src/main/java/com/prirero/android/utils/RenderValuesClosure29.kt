/*
 * Renders the node, splits it at "->" into numeric operands and up to two templates separated by
 * "|", evaluates them with TemplateEngine, and writes the first template if the first operand is
 * larger than any later one, else the second template.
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
 * Checks if the first evaluated number before "->" is greater than any of the others; after "->"
 * come what to evaluate when it is and, optionally after a pipe, what to evaluate when it is not.
 */
internal class RenderValuesClosure29 : TemplateFunctions.TemplateFunction {
	@Throws(IOException::class)
	override fun execute(
		owner: TemplateSource.Node,
		template: Any?,
		out: Writer
	) {
		try {
			val output = StringWriter()
			owner.renderTo(output)

			// With no "->", fullInput[1] throws, the catch logs it, and nothing is written.
			val fullInput: List<String> = output.toString().split("->").dropLastWhile { it.isEmpty() }
			val evaluatedTextListOrDefault: List<String> = fullInput[0].split("|").dropLastWhile { it.isEmpty() }
			val textListToCompareWith: List<String> = fullInput[1].split("|").dropLastWhile { it.isEmpty() }
			// Both templates are evaluated at the start, whichever one is written.
			val textToCompareWith: String = TemplateEngine.evaluate(textListToCompareWith[0], this)

			// The second template is the default, and "x->big|" also gives an empty string,
			// because dropLastWhile removes the trailing empty part.
			var result: String =
				if (textListToCompareWith.size > 1) {
					TemplateEngine.evaluate(textListToCompareWith[1], this)
				} else {
					""
				}

			// The first operand is evaluated again on each pass, and the loop stops at the first
			// smaller operand; for example, "5|7|3->big|small" checks 5>7, then 5>3, and writes
			// "big". With a single operand the loop does not run.
			for (i in 1 until evaluatedTextListOrDefault.size) {

				val evaluatedText0 = TemplateEngine.evaluate(evaluatedTextListOrDefault[0], this)
				val evaluatedText1 = TemplateEngine.evaluate(evaluatedTextListOrDefault[i], this)

				try {
					if (evaluatedText0.toFloat() > evaluatedText1.toFloat()) {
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
				" :: #prirero.greater_than failed: unable to execute template from: $owner"
			)
		}
	}
}
