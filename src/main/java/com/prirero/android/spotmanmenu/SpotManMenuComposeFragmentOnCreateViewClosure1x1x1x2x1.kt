/*
 * Snackbar-host content for the scaffold: it hosts snackbars from the state holder, draws each
 * with ComposeLambdaA, and skips when the holder is unchanged.
 */
package com.prirero.android.spotmanmenu

import common.ComposableLambdaFactory
import common.ComposerHolder
import common.ComposerScope
import common.SnackbarHostViews
import common.SnackbarStateHolder
import kotlin.jvm.internal.Intrinsics

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1(
    private val fragment: SpotManMenuComposeFragment
) : Function3<SnackbarStateHolder, ComposerScope, Int, Unit> {
    override fun invoke(
        scaffoldState: SnackbarStateHolder,
        composer: ComposerScope,
        flags: Int
    ) {
        var dirty = flags
        // Empty slot for the state holder: ask the composer, 4 if changed, 2 if same.
        if (flags and 0xE == 0) {
            dirty = dirty or if (composer.changed(scaffoldState)) 4 else 2
        }
        // 18 = 2 + 16 under mask 0x5B: skipping needs the holder unchanged (2), bit 4 set (16),
        // the other masked bits clear and the composer allowing it.
        if (dirty and 0x5B == 18 && composer.skipping) {
            composer.skipCurrentGroup()
        } else {
            // Composition trace marker
            if (ComposerHolder.tracer?.isTraceInProgress() == true) {
                Intrinsics.checkNotNullParameter(
                 "com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:148)",
                 "")
            }

            // Forwards the holder's change bits and adds 0x180; the per-snackbar lambda is created
            // with key -159612755.
            SnackbarHostViews.snackbarHost(
                scaffoldState,
                null,
                ComposableLambdaFactory.create(composer, -159612755, ComposeLambdaA(fragment)),
                composer,
                dirty and 0xE or 0x180,
                2
            )
        }
    }
}
