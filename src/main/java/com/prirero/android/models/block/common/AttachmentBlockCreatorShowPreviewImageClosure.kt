/*
 * Runs as a coroutine body. On the IO dispatcher it compresses the picked bitmap and encodes the
 * bytes under the last path segment of the path resolved from the image URI. After withContext
 * returns, the encoded path goes to the creator's placePreviewImage on the calling context. The
 * supplied errorHandler is added to the IO context.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.net.Uri

import com.google.android.gms.common.util.IOUtils

import java.io.ByteArrayInputStream

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import o.DrawableBitmaps
import util.MainLooperLongTaskStrategy
import app.MainApplication

internal class AttachmentBlockCreatorShowPreviewImageClosure(
    private val errorHandler: CoroutineExceptionHandler,
    private val creator: AttachmentBlockCreator,
    private val baseImageUri: Uri,
    private val baseImageBitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pathString = withContext(Dispatchers.IO + errorHandler) {
            val processedPhotoPath = MainLooperLongTaskStrategy.imagePath(MainApplication.getInstance(), baseImageUri)
            val compressedStream = DrawableBitmaps.compressToStream(baseImageBitmap)
            // The bytes are copied out before the stream is closed, so encoding reads from its own
            // in-memory stream.
            val streamBytes = compressedStream.toByteArray()
            IOUtils.closeQuietly(compressedStream)

            DrawableBitmaps.encodeStream(ByteArrayInputStream(streamBytes), Uri.parse(processedPhotoPath).lastPathSegment)
        }
        creator.placePreviewImage(pathString)
    }
}
