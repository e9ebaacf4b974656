/*
 * Sets Glide up for the whole app. It adds a String-to-InputStream loader, built from the Factory
 * imported as StringModelLoader with ServiceLocator.httpClient. It makes ARGB_8888 the default
 * decode format and turns off manifest module lookup.
 */
package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import o.GesturesTracker as StringModelLoader
import o.ServiceLocator

/**
 * Glide module registering the String model loader and the default request options
 */
@GlideModule
class PrireRoGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // prepend puts this loader ahead of Glide's built-in String loaders, so it is tried first.
        registry.prepend(String::class.java, InputStream::class.java, StringModelLoader.Factory(ServiceLocator.httpClient))
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val options = RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)

        builder.setDefaultRequestOptions(options)
    }

    /**
     * Returning false makes Glide skip looking for modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
