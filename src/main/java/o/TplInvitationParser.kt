/*
 * Decodes invitation responses from JSON and turns campaign paths into absolute, normalized URLs,
 * and it nests a validated parameter holder for text layout. LoadLocalIpJob uses normalizeUrl to
 * build its target, and TplResponseParser delegates decoding here.
 */
package o

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.utils.ObjectMapperFactory
import java.net.URI
import okhttp3.ResponseBody

class TplInvitationParser : ApiClient() {
    fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse {
        // Reads straight from the body's byte stream with the shared mapper, so malformed JSON
        // throws to the caller.
        return ObjectMapperFactory.getMapper().readValue(body.byteStream(), TplInvitationResponse::class.java)
    }

    /**
     * Resolves a relative path against the configured base URL and normalizes the result.
     */
    fun normalizeUrl(url: String): String {
        val absoluteUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) "${baseUrl()}$url" else url
        return URI(absoluteUrl).normalize().toString()
    }

    class TextLayoutParams(
        val text: CharSequence,
        val start: Int,
        val end: Int,
        val paint: TextPaint,
        val width: Int,
        val textDir: TextDirectionHeuristic,
        val alignment: Layout.Alignment,
        val maxLines: Int,
        val ellipsize: TextUtils.TruncateAt?,
        val ellipsizedWidth: Int,
        val lineSpacingMultiplier: Float,
        val lineSpacingExtra: Float,
        val justificationMode: Int,
        val includePadding: Boolean,
        val useFallbackLineSpacing: Boolean,
        val breakStrategy: Int,
        val lineBreakStyle: Int,
        val lineBreakWordStyle: Int,
        val hyphenationFrequency: Int,
        val leftIndents: IntArray?,
        val rightIndents: IntArray?,
    ) {
        /**
         * require throws IllegalArgumentException. start 3 with end 2 fails, while end may equal
         * text.length.
         */
        init {
            require(start in 0..end)
            require(end in 0..text.length)
            require(maxLines >= 0)
            require(width >= 0)
            require(ellipsizedWidth >= 0)
            require(lineSpacingMultiplier >= 0)
        }
    }
}
