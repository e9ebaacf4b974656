/*
 * Formats a body holding Unix seconds as a short time of day in the device's default time zone.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

import o.Directives
import o.TemplateBody

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class RenderValuesClosure7 : Directives.Directive {
    @Throws(IOException::class)
    override fun read(body: TemplateBody.Body, args: Any, writer: Writer) {
        val bodyStringWriter = StringWriter()
        body.render(bodyStringWriter)

        // toLong accepts any Long seconds value. A non-numeric body throws NumberFormatException
        // out of read, because nothing here catches it.
        val time = DateTime(bodyStringWriter.toString().toLong() * 1000, DateTimeZone.forID(TimeZone.getDefault().id))
        // shortTime uses the default locale's short time style.
        writer.write(DateTimeFormat.shortTime().print(time))
    }
}
