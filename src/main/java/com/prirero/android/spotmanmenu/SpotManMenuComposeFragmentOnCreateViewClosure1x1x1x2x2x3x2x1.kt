/*
 * Holds a PreventUserInput scroll on the given state from inside a launched coroutine. Any later
 * scroll of equal or higher priority cancels it too.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.gestures.ScrollableState as ScrollMutator

/**
 * Blocks user scrolling of [scrollState] until the running coroutine is cancelled.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2x3x2x1(
    private val scrollState: ScrollMutator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.scroll(MutatePriority.PreventUserInput) {
            // awaitCancellation never returns normally, so the hold ends only through
            // cancellation.
            awaitCancellation()
        }
    }
}
