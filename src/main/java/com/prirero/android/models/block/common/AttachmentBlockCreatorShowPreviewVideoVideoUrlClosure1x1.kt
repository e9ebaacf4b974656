package com.prirero.android.models.block.common

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

internal class AttachmentBlockCreatorShowPreviewVideoVideoUrlClosure1x1(
    private val creator: AttachmentBlockCreator,
    private val videoUri: Uri?
) : suspend (CoroutineScope) -> String {

    /**
     * A null videoUri is passed on to prepareVideo unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): String = creator.prepareVideo(videoUri)
}
