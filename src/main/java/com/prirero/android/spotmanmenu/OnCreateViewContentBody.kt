/*
 * Builds the menu's scaffold from the JSON that SpotManMenuComposeFragmentOnCreateViewClosure1x1
 * provides: its "content_view" colour becomes the scaffold background, and the fragment goes to
 * two nested content closures.
 */
@file:OptIn(InternalComposeApi::class)

package com.prirero.android.spotmanmenu

import androidx.compose.runtime.InternalComposeApi
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import o.Color
import o.Composer
import o.LocalContentJsonProvider
import o.Scaffold
import o.composableLambda
import o.rememberScaffoldState

internal class OnCreateViewContentBody(
    private val fragment: SpotManMenuComposeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low change bits equal 2 and the composer is skipping, it returns without
        // emitting anything new; every closure here opens with this guard.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val scaffoldState = rememberScaffoldState(composer)
        // The cast fails unless an enclosing provider supplied a JsonNode. In the packing below,
        // 0xFF112233 becomes 0xFF11223300000000, because shl 32 drops the sign bits that toULong
        // adds.
        val color: Int = Themer.colorFor(
            "content_view",
            composer.consume(LocalContentJsonProvider) as JsonNode,
            ContrastModeColor.Background4
        )
        // The ARGB int goes into the upper 32 bits of the colour value
        val backgroundColor = Color(color.toULong() shl 32)

        // The second closure captures the same scaffoldState, so it and Scaffold share one
        // remembered state.
        Scaffold(
            null, scaffoldState, null, null,
            composableLambda(composer, -1974618400, SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1(fragment)),
            null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, backgroundColor, 0L,
            composableLambda(composer, 1443165627, SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2(fragment, scaffoldState)),
            composer, 24576, 12582912, 98285
        )
    }
}
