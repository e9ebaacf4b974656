/*
 * Reads Unix seconds from the template body and writes Unix seconds back. When AppSettings asks
 * for conversion, the time is shifted by the gap between the event's zone offset and the device's
 * zone offset. Exceptions are not caught here.
 */
package com.prirero.android.utils

import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import o.Directives
import o.ServiceLocator
import o.AppSettings
import o.TemplateBody

import org.joda.time.DateTimeZone

internal class RenderValuesClosure8 : Directives.Directive {
    @Throws(IOException::class)
    override fun read(body: TemplateBody.Body, args: Any, writer: Writer) {
        val bodyStringWriter = StringWriter()
        body.render(bodyStringWriter)
        // Work is done in milliseconds because both getOffset calls take and return milliseconds.
        val timeInMillis =
            TimeUnit.SECONDS.toMillis(bodyStringWriter.toString().toLong()).let { time ->
                if (AppSettings.shouldConvertTimeZone()) {
                    // adjust from the event's timezone to the device's timezone
                    val eventTime = time + ServiceLocator.repository.event.timeZone.getOffset(time)
                    // The device offset is taken at the already shifted instant. Example: event
                    // offset +2h and device offset -5h give time + 7200000 + 18000000 ms, so the
                    // output grows by 25200 seconds.
                    eventTime - DateTimeZone.forID(TimeZone.getDefault().id).getOffset(eventTime)
                } else {
                    time
                }
            }
        // Converting back to seconds truncates any leftover milliseconds.
        writer.write(TimeUnit.MILLISECONDS.toSeconds(timeInMillis).toString())
    }
}
