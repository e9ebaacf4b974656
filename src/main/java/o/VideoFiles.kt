package o

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.MainApplication

/**
 * Picked videos: their length, a frame for the thumbnail and a file in the cache to upload.
 */
object VideoFiles {

    @JvmStatic
    fun exceedsLength(videoUri: Uri, maxLengthInMillis: Long): Boolean = retrieve(videoUri) {
        (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) > maxLengthInMillis
    }

    @JvmStatic
    fun getThumbnail(videoUri: Uri): Bitmap? = retrieve(videoUri) { frameAtTime }

    /**
     * Copies the video into the app's cache and returns that file's path; the video is uploaded as
     * it was recorded.
     */
    @JvmStatic
    fun getCompressedPath(videoUri: Uri): String {
        val input = MainApplication.getInstance().contentResolver.openInputStream(videoUri)
            ?: throw IllegalArgumentException("No video at $videoUri")
        return DrawableBitmaps.encodeStream(input, "${videoUri.lastPathSegment ?: "video"}.mp4")
    }

    private fun <T> retrieve(videoUri: Uri, read: MediaMetadataRetriever.() -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(MainApplication.getInstance(), videoUri)
            return retriever.read()
        } finally {
            retriever.release()
        }
    }
}
