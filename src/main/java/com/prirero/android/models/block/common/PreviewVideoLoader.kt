/*
 * Prepares a picked video on the IO dispatcher, places its preview when a URL comes back, and
 * dismisses the compressing dialog whether or not one does.
 */
package com.prirero.android.models.block.common

import android.net.Uri
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AttachmentBlockCreator.showPreviewVideo(coroutineExceptionHandler: CoroutineExceptionHandler, videoUri: Uri) {

    val videoUrl = withContext(Dispatchers.IO + coroutineExceptionHandler) {
        prepareVideo(videoUri)
    }

    if (videoUrl != null) {
        placePreviewVideo(videoUrl)
    }

    dismissCompressingVideoDialog()
}
