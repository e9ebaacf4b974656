/*
 * Formats a body holding Unix seconds as a month, day and year string in the device's default time
 * zone. Any failure is logged and nothing is written.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

import o.Directives
import o.Logger
import o.TemplateBody

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class RenderValuesClosure6 : Directives.Directive {
    @Throws(IOException::class)
    override fun read(body: TemplateBody.Body, args: Any, writer: Writer) {
        try {
            val bodyStringWriter = StringWriter()
            body.render(bodyStringWriter)

            // The body must parse as an Int. Multiplying by 1000L widens it to Long, so the
            // milliseconds cannot overflow. A non-numeric or out-of-range body lands in the catch.
            val time = DateTime(bodyStringWriter.toString().toInt() * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))
            writer.write(DateTimeFormat.forPattern("MMM dd, yyyy").print(time))
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "monthdayyear failed: ${e.message}")
        }
    }
}
