package com.prirero.android.homefeed

import o.Composer
import o.Feature
import shared.LayoutPadding
import shared.Surface
import shared.SurfaceDefaults
import shared.composableLambda
import shared.dpToPx
import shared.getPadding
import shared.rememberLazyListState

internal class HomeFeedBlockSlot(
    private val feature: Feature,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : (LayoutPadding.Values, Composer, Int) -> Unit {
    /**
     * Builds the scrollable surface that hosts the feed, with a search action and an optional
     * floating button.
     */
    override fun invoke(padding: LayoutPadding.Values, composer: Composer, changed: Int) {
        // Nothing changed: skip when the composer allows it
        val unchanged = (changed and 0x51) == 16
        val c = composer
        if (!unchanged || !c.skipping) {
            // Keyed by the feature's list key, so each feature keeps its own scroll position.
            val scrollState = rememberLazyListState(
                feature.listKey,
                c,
            )
            val fabVisible = holder.showFloatingActionButton
            // Leaves 56 dp at the top so content starts below a bar of that height; the other
            // sides stay zero.
            val paddings = getPadding(
                0f,
                dpToPx(56f),
                0f,
                0f,
                13,
            )
            // A new action instance is built on every composition that is not skipped.
            val onSearchClicked = SearchSubmitAction(holder, fragment)
            Surface(
                scrollState,
                onSearchClicked,
                null,
                fabVisible,
                0f,
                null,
                paddings,
                SurfaceDefaults.surfaceColors(),
                false,
                composableLambda(
                    c,
                    -432228420,
                    HomeFeedBlockContent(fragment, feature, holder),
                ),
                c,
                819462144,
                308,
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
