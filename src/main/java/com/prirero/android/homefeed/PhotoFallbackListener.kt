package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import coil.request.ErrorResult
import coil.request.ImageRequest
import o.Feature

internal class PhotoFallbackListener(
    private val feature: Feature,
    private val photoUrl: MutableState<String>
) : ImageRequest.Listener {
    /**
     * Only switches once: after the swap the url contains the fallback path, so a failing fallback
     * cannot loop.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Switch to the fallback photo unless the url already points to it
        if (!feature.shouldShowUserInitials && !photoUrl.value.contains("icon.nophoto/file.png")) {
            photoUrl.value = HomeFeedViewModel.resolveUrl("icon.nophoto/file.png")
        }
    }
}
