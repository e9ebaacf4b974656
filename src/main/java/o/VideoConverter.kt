/*
 * Transcodes the video at a URI into a named file in the given directory through the
 * VideoTranscoder singleton, halving the requested dimensions, and returns the transcoder's output
 * file; a URISyntaxException is logged and gives null.
 */
package o

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException
import o.Logger as AppLogger

public object VideoConverter {

    @JvmStatic
    public fun convert(
        context: Context,
        uri: Uri,
        directoryOutputPath: String,
        fileName: String,
        videoWidth: Int,
        videoHeight: Int,
    ): File? {
        return try {
            // the output is written at half the given dimensions
            val halfWidth = videoWidth / 2
            // Integer division rounds down, so a 1281x721 request becomes 640x360.
            val halfHeight = videoHeight / 2
            if (VideoTranscoder.getInstance().transcode(
                    context,
                    uri,
                    null,
                    File(directoryOutputPath),
                    fileName,
                    halfWidth,
                    halfHeight,
                    0
                )
            ) {
                AppLogger.log("Video Conversion Complete")
            } else {
                AppLogger.log("Video conversion in progress")
            }
            // This return leaves convert directly, so the file comes back whether transcode
            // reported true or false.
            return VideoTranscoder.outputFile
        } catch (e: URISyntaxException) {
            AppLogger.logError(e)
            null
        }
    }
}
