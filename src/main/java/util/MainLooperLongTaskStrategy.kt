package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Paths of picked images: the attachment block names the compressed copy of a photo after it.
 */
object MainLooperLongTaskStrategy {

    /** The image's file name as its provider gives it, else the path of [uri]. */
    @JvmStatic
    fun imagePath(context: Context, uri: Uri): String =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            ?: uri.path ?: uri.toString()
}
