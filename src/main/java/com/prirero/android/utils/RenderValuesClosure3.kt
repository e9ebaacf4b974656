/*
 * Renders its template body, splits it into values to compare and two results, evaluates each
 * piece through TemplateEvaluator, and writes one result to the writer. Any exception in this path
 * is caught and logged, and then nothing is written.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer

import o.Directives
import o.Logger
import o.TemplateBody
import o.TemplateEvaluator

// Writes the first result if the first value is less than any of the others, otherwise the second result.
internal class RenderValuesClosure3 : Directives.Directive {
    @Throws(IOException::class)
    override fun read(body: TemplateBody.Body, args: Any, writer: Writer) {
        try {
            val bodyStringWriter = StringWriter()
            body.render(bodyStringWriter)

            // The body is expected to look like values->results, for example 3|5|1->low|high.
            // Without a "->", or with nothing after it, parts[1] throws and the outer catch logs
            // the failure.
            val parts = bodyStringWriter.toString().split("->").dropLastWhile { it.isEmpty() }

            val whichParts = parts[0].split("|").dropLastWhile { it.isEmpty() }
            val resultParts = parts[1].split("|").dropLastWhile { it.isEmpty() }
            val lessResult = TemplateEvaluator.evaluate(resultParts[0], this)
            // If only one result is given, an empty string is written when no comparison succeeds.
            var result = if (resultParts.size > 1) TemplateEvaluator.evaluate(resultParts[1], this) else ""

            // The first value is compared with each later one in turn, and the loop stops at the
            // first match. For 3|5|1->low|high, 3 < 5, so low is written. With a single value the
            // loop never runs and the second result is used.
            for (k in 1 until whichParts.size) {
                val me = TemplateEvaluator.evaluate(whichParts[0], this)
                val compared = TemplateEvaluator.evaluate(whichParts[k], this)
                try {
                    if (me.toFloat() < compared.toFloat()) {
                        result = lessResult
                        break
                    }
                } catch (nfe: NumberFormatException) {
                    Logger.log(RenderValues.TAG, "Unable to parse number: $nfe")
                }
            }
            writer.write(result)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, " :: #prirero.less_than failed: unable to execute template from: $body")
        }
    }
}
