/*
 * Resolves the background colour from Themer on every composition, then hands the action to the
 * floating button and Scaffold's inner padding to the feed slot.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import o.Feature

/**
 * Lays out the scaffold with a floating button and the feed body, coloured from the node's theme.
 */
@Composable
internal fun HomeFeedRowContent(
    node: JsonNode?,
    action: NavigationBarAction?,
    fragment: HomeFeedComposeFragment,
    feature: Feature,
    holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {
    // Themer returns a packed colour Int, which Color(Int) reads as ARGB for the scaffold
    // background.
    val backgroundColor: Int = Themer.colorFor("view", node, ContrastModeColor.Background4)
    // The padding given to the content lambda is the space Scaffold reserves for its own slots,
    // and forwarding it keeps the feed clear of them.
    Scaffold(
        floatingActionButton = { HomeFeedComposeFragmentOnCreateViewClosure1x1x1x1x1(action, fragment) },
        backgroundColor = Color(backgroundColor),
    ) { padding ->
        HomeFeedBlockSlot(feature, holder, fragment, padding)
    }
}
