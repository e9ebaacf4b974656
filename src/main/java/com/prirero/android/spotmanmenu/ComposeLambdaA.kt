/*
 * Composable lambda that draws a snackbar for the given holder, with its background colour from
 * the fragment's SnackbarBackgroundColor; SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1
 * wraps it as the snackbar host's content.
 */
package com.prirero.android.spotmanmenu

import common.ComposerHolder
import common.ComposerScope
import o.ScrollResultHolder
import common.SnackbarViews
import kotlin.jvm.internal.Intrinsics

internal class ComposeLambdaA(
    private val fragment: SpotManMenuComposeFragment
) : Function3<ScrollResultHolder, ComposerScope, Int, Unit> {
    override fun invoke(holder: ScrollResultHolder, composer: ComposerScope, flags: Int) {
        // Composition trace marker
        if (ComposerHolder.tracer?.isTraceInProgress() == true) {
            Intrinsics.checkNotNullParameter(
             "com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:149)",
             "")
        }
        // The colour is composed with the same composer before snackbar runs; every other optional
        // argument is null, false or zero.
        SnackbarViews.snackbar(
            holder,
            null,
            false,
            null,
            fragment.SnackbarBackgroundColor(holder, composer, 72),
            0L,
            0L,
            0.0f,
            composer,
            8,
            238
        )
    }
}
