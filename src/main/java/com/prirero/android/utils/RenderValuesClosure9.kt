/*
 * Renders its body as a value, then "->", then a non-empty result and an optional empty result. It
 * writes the first result unless the value looks empty, and the second otherwise. Failures, such
 * as a body with no "->", are logged and write nothing.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer

import o.Directives
import o.Logger
import o.TemplateBody
import o.TemplateEvaluator

internal class RenderValuesClosure9 : Directives.Directive {
    @Throws(IOException::class)
    override fun read(body: TemplateBody.Body, args: Any, writer: Writer) {
        try {
            val bodyStringWriter = StringWriter()
            body.render(bodyStringWriter)

            val parts = bodyStringWriter.toString().split("->").dropLastWhile { it.isEmpty() }

            // The left side is used as raw rendered text, not evaluated, and is compared exactly.
            // Surrounding spaces therefore make it count as non-empty.
            val whichVar = parts[0]
            // Only the results pass through TemplateEvaluator. A missing second result leaves
            // emptyResult as an empty string.
            val resultParts = parts[1].split("|").dropLastWhile { it.isEmpty() }
            val notEmptyResult = TemplateEvaluator.evaluate(resultParts[0], this)
            var emptyResult = ""
            if (resultParts.size > 1) {
                emptyResult = TemplateEvaluator.evaluate(resultParts[1], this)
            }

            // Empty means the text is exactly "", "[]", "{}" or "null". For the body ->has|none
            // the left side is "", so none is written.
            if (whichVar == null || "" == whichVar || "[]" == whichVar || "{}" == whichVar || "null" == whichVar) {
                writer.write(emptyResult)
            } else {
                writer.write(notEmptyResult)
            }
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, " :: #prirero.notempty failed: unable to execute template from: $body")
        }
    }
}
