package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.ScrollableState as ScrollMutator

/**
 * Briefly takes the scroll of [scrollState] with [MutatePriority.PreventUserInput],
 * which stops an ongoing user scroll.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2x3x4x1(
    private val scrollState: ScrollMutator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty block takes the scroll and releases it at once, which cancels any ongoing
        // scroll or fling without locking it afterwards.
        scrollState.scroll(MutatePriority.PreventUserInput) { }
    }
}
