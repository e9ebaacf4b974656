package shared

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

/** Whether the app's player can play a url: a streaming manifest (HLS, DASH ...) or a media file it knows. */
object PlayableUrl {
    private val mediaExtensions = setOf("mp4", "m4v", "mov", "webm", "mkv", "3gp", "mp3", "m4a", "aac", "ogg", "wav")

    @JvmStatic
    fun isPlayable(url: String): Boolean {
        val uri = Uri.parse(url)
        return Util.inferContentType(uri) != C.CONTENT_TYPE_OTHER ||
            uri.lastPathSegment?.substringAfterLast('.', "")?.lowercase() in mediaExtensions
    }
}
