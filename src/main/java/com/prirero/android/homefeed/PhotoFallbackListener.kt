package com.prirero.android.homefeed

import o.BooleanState
import o.Feature
import shared.ImageLoadRequest
import o.baseUrl
import shared.UrlResolver

internal class PhotoFallbackListener(
    private val feature: Feature,
    private val photoUrl: BooleanState<String>
) : ImageLoadRequest.Listener {
    /**
     * Only switches once: after the swap the url contains the fallback path, so a failing fallback
     * cannot loop.
     */
    override fun onError() {
        // Switch to the fallback photo unless the url already points to it
        if (!feature.isLoaded && !photoUrl.value.contains("icon.nophoto/file.png")) {
            photoUrl.value = UrlResolver.resolve("icon.nophoto/file.png", baseUrl(), withToken = false)
        }
    }

    override fun onSuccess() {}

    override fun onCancel(state: ImageLoadRequest) {}
    override fun onStart(state: ImageLoadRequest) {}
}
