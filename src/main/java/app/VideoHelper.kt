/*
 * Reads video metadata and thumbnails and writes a converted copy to app-specific storage, using
 * the MainApplication instance as context. getVideoSize supplies the width and height passed to
 * the converter, and the thumbnail size used when isQOrLater() is true. Each metadata read opens
 * and releases its own MediaMetadataRetriever.
 */
package app

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import java.io.File

object VideoHelper {

    fun copyToVideosFolder(uri: Uri): String? {
        val application = MainApplication.getInstance()
        // Output goes under the app's external Movies directory in EventApp/Videos, always named
        // file.mp4; the returned path is null when the converter returns null.
        val videosDir = File(
            application.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "EventApp/Videos"
        )
        val size = getVideoSize(uri)
        return o.VideoConverter.convert(
            application,
            uri,
            videosDir.path,
            "file.mp4",
            size.width,
            size.height
        )?.absolutePath
    }

    fun getThumbnail(
        uri: Uri
    ): Bitmap? {
        // Any exception while resolving the path, reading metadata or loading the thumbnail yields
        // null instead of propagating.
        return try {
            val path = FullSizeVideoHelper.getPath(
                MainApplication.getInstance(),
                uri
            )

            if (isQOrLater()) {
                val size = getVideoSize(uri)
                MainApplication.getInstance().contentResolver
                    .loadThumbnail(uri, size, null)
            } else
                ThumbnailUtils.createVideoThumbnail(
                    path,
                    MediaStore.Images.Thumbnails.MINI_KIND
                )
        } catch (e: Exception) {
            null
        }
    }

    @Throws(Exception::class)
    fun isLongerThan(uri: Uri, ms: Long): Boolean {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(
            MainApplication.getInstance(),
            uri
        )

        // A missing duration makes the !! throw, which reaches callers through the declared
        // Exception. Durations are in milliseconds and the test is strict: a duration of 15000
        // against ms 15000 gives false.
        val duration =
            mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )!!.toLong()

        mediaMetadataRetriever.release()
        return duration > ms
    }

    private fun getVideoSize(uri: Uri): Size {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(
            MainApplication.getInstance(),
            uri
        )

        // Missing keys default to "0", giving a zero width or height rather than an exception.
        val videoHeight =
            mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            ) ?: "0"

        val videoWidth =
            mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            ) ?: "0"

        mediaMetadataRetriever.release()
        return Size(videoWidth.toInt(), videoHeight.toInt())
    }
}
