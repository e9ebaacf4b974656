/*
 * Minimal ResponseBody that returns the media type, content length and buffered source given to
 * its constructor, computing and reading nothing.
 */
package okhttp3

import okio.BufferedSource as SourceStream

class ResponseBodyCompanionAsResponseBodyClosure internal constructor(private val mediaType: MediaType?, private val length: Long, private val stream: SourceStream) : ResponseBody() {
    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun contentLength(): Long {
        return length
    }

    override fun source(): SourceStream {
        return stream
    }
}
