package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import shared.ContentHost
import o.Composer
import shared.composableLambda
import shared.rememberSaveable

internal class HomeFeedComposeFragmentOnCreateViewClosure1x1x1(
    private val fragment: HomeFeedComposeFragment,
    private val node: JsonNode?,
) : (Composer, Int) -> Unit {
    /**
     * Entry composable for the view: restores or creates the list state holder and wraps the feed
     * in a content host.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip when the composer allows it
        val unchanged = (changed and 0xb) == 2
        val c = composer
        if (!unchanged || !c.skipping) {
            val feature = fragment.viewModel.feature
            // An empty key array means the holder is never reset by input changes; it survives
            // recreation through saved state.
            val holder = rememberSaveable(
                emptyArray(),
                null,
                null,
                BlocksListStateHolderFactory(fragment),
                c,
                8,
                6,
            )
            // Read on each composition so the top bar reflects the feature's current action.
            val currentAction = feature.action
            ContentHost(
                null,
                null,
                null,
                composableLambda(
                    c,
                    1988694631,
                    HomeFeedRowContent(
                        node,
                        currentAction,
                        fragment,
                        feature,
                        holder,
                    ),
                ),
                c,
                0xc00,
                0x7,
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
