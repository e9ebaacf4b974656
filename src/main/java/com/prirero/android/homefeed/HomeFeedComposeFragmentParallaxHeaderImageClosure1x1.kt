package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.preference.PreferenceGroup
import coil.request.CachePolicy
import coil.size.Scale
import shared.ContentScaling
import shared.ImageLoadRequest
import shared.ImagePlaceholders
import shared.LocalCompositionKeys
import shared.PainterImage
import shared.UiModifier
import shared.UrlConfig
import shared.UrlResolver
import shared.derivedState
import shared.dp
import shared.fillWidth
import shared.limitHeight
import shared.rememberRequestPainter
import o.baseUrl

/**
 * Header image drawn at full width, with a height between 45dp and the height
 * derived from the loaded painter and the screen width.
 * @param url Header image url.
 */
internal class HomeFeedComposeFragmentParallaxHeaderImageClosure1x1(
    private val url: String
) : @Composable PreferenceGroup.ImageContentScope.() -> Unit {

    @Composable
    override fun invoke(p1: PreferenceGroup.ImageContentScope) {
        // The url is resolved against the base url without a token, so the same string serves as
        // both request data and disk cache key.
        val requestUrl = UrlResolver.resolve(url, baseUrl(), withToken = false)
        val painter = rememberRequestPainter(
            ImageLoadRequest.Builder(LocalCompositionKeys.context.current).apply {
                // Write-only memory cache: the bitmap is stored in memory but never read back from
                // it here, so each request goes to disk or network.
                memoryCachePolicy = CachePolicy.WRITE_ONLY
                data = requestUrl
                diskCacheKey = requestUrl
            }.placeholder(ImagePlaceholders.default).apply {
                scale = Scale.FIT
            }.build(),
            UrlConfig.imageLoader()
        )
        // Screen width in dp is one of the inputs used to derive the maximum header height.
        val defaultImageSize = LocalCompositionKeys.configuration.current.screenWidthDp
        // The height calculation is only recreated when the painter or the screen width changes
        val measureImageHeight = remember(painter, defaultImageSize) {
            HomeFeedComposeFragmentParallaxHeaderImageMaxHeightClosure1x1x2x1(painter, defaultImageSize)
        }
        val height = derivedState(measureImageHeight)
        val contentScale = ContentScaling.crop
        PainterImage(
            painter = painter,
            contentDescription = null,
            modifier = UiModifier.fillWidth().limitHeight(dp(45f), dp((height.value?.toInt() ?: 45).toFloat())),
            contentScale = contentScale
        )
    }
}
