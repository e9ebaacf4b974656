package com.prirero.android.homefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

/**
 * Header image drawn at full width, with a height between 45dp and the height
 * derived from the loaded image and the screen width.
 * @param url Header image url.
 */
@Composable
internal fun HomeFeedComposeFragmentParallaxHeaderImageClosure1x1(url: String) {
    // The url is resolved against the base url, so the same string serves as both request data
    // and disk cache key.
    val requestUrl = HomeFeedViewModel.resolveUrl(url)
    val context = LocalContext.current
    val image = remember(requestUrl) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(requestUrl) {
        val request = ImageRequest.Builder(context).apply {
            // Write-only memory cache: the bitmap is stored in memory but never read back from
            // it here, so each request goes to disk or network.
            memoryCachePolicy(CachePolicy.WRITE_ONLY)
            data(requestUrl)
            diskCacheKey(requestUrl)
            scale(Scale.FIT)
        }.build()
        val result = Coil.imageLoader(context).execute(request)
        image.value = (result as? SuccessResult)?.drawable?.toBitmap()?.asImageBitmap()
    }
    // Screen width in dp is one of the inputs used to derive the maximum header height.
    val defaultImageSize = LocalConfiguration.current.screenWidthDp
    // The height calculation is only recreated when the image or the screen width changes
    val measureImageHeight = remember(image.value, defaultImageSize) {
        HomeFeedComposeFragmentParallaxHeaderImageMaxHeightClosure1x1x2x1(image.value, defaultImageSize)
    }
    val height = remember(measureImageHeight) { derivedStateOf(measureImageHeight) }
    val bitmap = image.value ?: return
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().heightIn(45.dp, (height.value?.toInt() ?: 45).dp),
        contentScale = ContentScale.Crop
    )
}
