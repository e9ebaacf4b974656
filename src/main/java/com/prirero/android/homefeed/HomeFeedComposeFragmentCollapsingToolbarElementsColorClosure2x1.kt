package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Color of the search bar's elements, depending on whether the search field has the focus.
 */
internal class HomeFeedComposeFragmentCollapsingToolbarElementsColorClosure2x1(
    private var focusedState: MutableState<Boolean>
) : () -> Color {
    /**
     * Picks one of two fixed colors by the focused flag.
     */
    override fun invoke(): Color {
        return if (HomeFeedComposeFragment.isSearchFocused(this.focusedState)) Color(
            0xFF18191A) else Color(
            0xE6B1B3B8)
    }
}
