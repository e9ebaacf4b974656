/*
 * Starts a launched effect built from the fragment, then renders Content with
 * OnCreateViewContentBody as its body.
 */
package com.prirero.android.spotmanmenu

import o.Composer
import o.Content
import o.LaunchedEffect
import o.composableLambda

internal class OnCreateViewInnerContent(
    private val fragment: SpotManMenuComposeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The constant Unit key never changes, so recomposition alone does not restart this
        // effect.
        LaunchedEffect(Unit, SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x1(fragment), composer, 64)

        Content(
            null, null, null,
            composableLambda(composer, -2144312519, OnCreateViewContentBody(fragment)),
            composer, 3072, 7
        )
    }
}
