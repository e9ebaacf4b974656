package com.prirero.android.homefeed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import com.fasterxml.jackson.databind.JsonNode

/**
 * Entry composable for the view: restores or creates the list state holder and wraps the feed
 * in a content host.
 */
@Composable
internal fun HomeFeedComposeFragmentOnCreateViewClosure1x1x1(
    fragment: HomeFeedComposeFragment,
    node: JsonNode?,
) {
    val feature = fragment.viewModel.feature.collectAsState().value
    // No keys means the holder is never reset by input changes; it survives recreation through
    // saved state.
    val holder = rememberSaveable(init = BlocksListStateHolderFactory(fragment))
    // Read on each composition so the floating button reflects the feature's current action.
    val currentAction = feature.composePostAction
    MaterialTheme {
        HomeFeedRowContent(
            node,
            currentAction,
            fragment,
            feature,
            holder,
        )
    }
}
