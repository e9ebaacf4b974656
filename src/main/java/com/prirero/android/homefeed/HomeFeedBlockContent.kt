package com.prirero.android.homefeed

import o.Composer
import o.Feature

internal class HomeFeedBlockContent(
    private val fragment: HomeFeedComposeFragment,
    private val feature: Feature,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : (Composer, Int) -> Unit {
    /**
     * Renders the home feed content once, passing fixed flags to HomeFeedContent; when the change
     * mask says nothing changed, the whole group is skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip when the composer allows it
        val unchanged = (changed and 0xb) == 2
        val c = composer
        if (!unchanged || !c.skipping) {
            fragment.HomeFeedContent(
                feature,
                holder,
                c,
                0x248,
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
