package com.prirero.android.homefeed

import o.Feature
import o.baseUrl
import shared.UrlResolver

internal class HomeFeedComposeFragmentWriteAPostBlockUrlClosure1x1x2x2(private val feature: Feature) : () -> String {
    override fun invoke(): String {
        // Resolved on each call, so a change to the feature url or the base url shows up in the
        // next result.
        return UrlResolver.resolve(feature.url, baseUrl(), withToken = false)
    }
}
