package com.prirero.android.models.block.common

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

internal class AttachmentBlockCreatorShowPreviewVideoVideoUrlClosure1x1(
    private val creator: AttachmentBlockCreator,
    private val videoUri: Uri
) : suspend (CoroutineScope) -> String {

    /**
     * The picked video is compressed by prepareVideo, which returns the compressed file path.
     */
    override suspend fun invoke(scope: CoroutineScope): String = creator.prepareVideo(videoUri)
}
