/*
 * Forwards straight to the fragment's HomeFeedContent with the same feature and holder, adding no
 * layout or state.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import o.Feature

/**
 * Renders the home feed content.
 */
@Composable
internal fun HomeFeedBlockContent(
    fragment: HomeFeedComposeFragment,
    feature: Feature,
    holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {
    fragment.HomeFeedContent(feature, holder)
}
