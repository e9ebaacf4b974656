package com.prirero.android.homefeed

import o.ColorKt
import ui.StateValue

/**
 * Color of the collapsing toolbar's elements, depending on whether the toolbar is collapsed.
 */
internal class HomeFeedComposeFragmentCollapsingToolbarElementsColorClosure2x1(
    private var collapsedState: StateValue<Boolean>
) : Function0<Any> {
    /**
     * Picks one of two fixed colors by the collapsed flag; each constant is masked to 32 bits and
     * shifted into the high word before conversion.
     */
    override fun invoke(): Any {
        return ColorKt.box(if (HomeFeedComposeFragment.isToolbarCollapsed(this.collapsedState)) ColorKt.toColor(
            (4279769370L and 0xFFFFFFFFL) shl 32) else ColorKt.toColor(
            (3870405560L and 0xFFFFFFFFL) shl 32))
    }
}
