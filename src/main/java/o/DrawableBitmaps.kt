package o

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import app.MainApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

/**
 * Bitmaps of picked media: decoding, JPEG compression and files in the app's cache that uploads
 * refer to by path.
 */
object DrawableBitmaps {

    private const val MAX_SIDE = 1200
    private const val JPEG_QUALITY = 80

    /**
     * Decodes the image at [uri]; with [scaled] its longer side is brought down to 1200 pixels.
     */
    @JvmStatic
    fun loadThumbnail(contentResolver: ContentResolver, uri: Uri, scaled: Boolean): Bitmap {
        val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("No image at $uri")
        val longerSide = maxOf(bitmap.width, bitmap.height)
        if (!scaled || longerSide <= MAX_SIDE) return bitmap
        val factor = MAX_SIDE.toDouble() / longerSide
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * factor).toInt(), (bitmap.height * factor).toInt(), true)
    }

    /** Writes [bitmap] as a JPEG named after [uri] into the cache and returns the file's path. */
    @JvmStatic
    fun saveCompressedImage(bitmap: Bitmap, uri: Uri): String =
        encodeStream(compressToStream(bitmap).toByteArray().inputStream(), "${uri.lastPathSegment ?: "image"}.jpg")

    @JvmStatic
    fun compressToStream(bitmap: Bitmap): ByteArrayOutputStream =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }

    /** Copies [input] into the cache file [name] (or "image" without one) and returns its path. */
    @JvmStatic
    fun encodeStream(input: InputStream, name: String?): String {
        val file = File(MainApplication.getInstance().cacheDir, (name ?: "image").substringAfterLast('/'))
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }

    /** A picture of [view] as it is drawn now. */
    @JvmStatic
    fun read(view: View): Bitmap = view.drawToBitmap()

    @JvmStatic
    fun fromDrawable(drawable: Drawable): Bitmap = drawable.toBitmap()
}
