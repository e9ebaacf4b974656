package com.prirero.android.homefeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import o.Feature

/**
 * Builds the pull-to-refresh surface that hosts the feed; a pull runs the search again, or
 * reloads the feed when there is no query.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HomeFeedBlockSlot(
    feature: Feature,
    holder: HomeFeedComposeFragment.BlocksListStateHolder,
    fragment: HomeFeedComposeFragment,
    padding: PaddingValues,
) {
    // A new action instance is built on every composition.
    val onRefresh = SearchSubmitAction(holder, fragment)
    val refreshState = rememberPullRefreshState(feature.refreshing, onRefresh)
    Box(Modifier.padding(padding).pullRefresh(refreshState, holder.swipeRefreshEnabled)) {
        HomeFeedBlockContent(fragment, feature, holder)
        // The indicator comes out 56 dp down, below a bar of that height.
        PullRefreshIndicator(
            feature.refreshing,
            refreshState,
            Modifier.align(Alignment.TopCenter).padding(top = 56.dp),
        )
    }
}
