package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import o.Composer
import o.Feature
import shared.Scaffold
import shared.colorValue
import shared.composableLambda

internal class HomeFeedRowContent(
    private val node: JsonNode?,
    private val action: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
    private val feature: Feature,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : (Composer, Int) -> Unit {
    /**
     * Lays out the scaffold with a top bar and the feed body, coloured from the node's theme.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip when the composer allows it
        val unchanged = (changed and 0xb) == 2
        val c = composer
        if (!unchanged || !c.skipping) {
            val topBar = composableLambda(
                c,
                1118172463,
                HomeFeedComposeFragmentOnCreateViewClosure1x1x1x1x1(action, fragment),
            )
            // With a null node this still yields a colour, falling back to the Background4
            // contrast colour.
            val backgroundColor: Int = Themer.colorFromObject("view", node, ContrastModeColor.Background4)
            Scaffold(
                null,
                null,
                null,
                null,
                null,
                topBar,
                0,
                false,
                null,
                false,
                null,
                0f,
                0L,
                0L,
                0L,
                // ARGB int goes into the upper 32 bits of the color value
                colorValue(backgroundColor.toULong() shl 32),
                0L,
                composableLambda(
                    c,
                    835143077,
                    HomeFeedBlockSlot(feature, holder, fragment),
                ),
                c,
                0x30000,
                0xc00000,
                98271,
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
