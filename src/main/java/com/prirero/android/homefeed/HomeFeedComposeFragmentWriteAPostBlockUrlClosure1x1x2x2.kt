/*
 * Returns the feature's avatar url, or the no-photo icon path when it is null, resolved through
 * HomeFeedViewModel.
 */
package com.prirero.android.homefeed

import o.Feature

internal class HomeFeedComposeFragmentWriteAPostBlockUrlClosure1x1x2x2(private val feature: Feature) : () -> String {
    override fun invoke(): String {
        return HomeFeedViewModel.resolveUrl(feature.avatarUrl ?: "icon.nophoto/file.png")
    }
}
