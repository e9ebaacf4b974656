/*
 * Renders the template body to a string and writes it through RenderValues.Escaper instead of raw.
 * Exceptions are not caught here and reach the caller.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer

import o.Directives
import o.TemplateBody

internal class RenderValuesClosure5 : Directives.Directive {
    @Throws(IOException::class)
    override fun read(body: TemplateBody.Body, args: Any, writer: Writer) {
        val bodyStringWriter = StringWriter()
        body.render(bodyStringWriter)
        val bodyString = bodyStringWriter.toString()
        writer.write(RenderValues.Escaper.escape(bodyString))
    }
}
