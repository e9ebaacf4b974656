/*
 * A composable body that either skips its group or, when it cannot skip, only checks whether
 * tracing is enabled.
 */
package o

import common.ComposerHolder
import common.ComposerScope
import kotlin.jvm.internal.Intrinsics

object ComposableLambdaFunction : (ComposerScope, Int) -> Unit {
    override fun invoke(composerScope: ComposerScope, i: Int) {
        // Masking with 11 keeps bits 0, 1 and 3, and the skip needs exactly bit 1 among them, so i
        // = 2 may skip but i = 3 never does.
        if (i and 11 == 2 && composerScope.skipping) {
            composerScope.skipCurrentGroup()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isEnabled) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.ComposableSingletons\$PagerKt.lambda-1.<anonymous> (Pager.kt:135)", "")
            }
        }
    }
}
