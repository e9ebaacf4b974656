/*
 * Composable row content that draws the send drawable as an icon with the given content
 * description, loading the painter through IconResolver.painter with the current composer.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import com.vattenfall.prirero.R
import kotlin.jvm.internal.Intrinsics
import o.ComposeTracer as ColumnMeasurePolicyHolder
import o.ComposeSupport as IconResolver
import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.internal.Lambda

internal class RumResourceScopeClosure1x1x1x5(
    private val contentDescription: String,
) : Lambda<Unit>(3), (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips the body when the changed flags show nothing new for this row content and the
        // composer allows skipping; otherwise the icon is redrawn.
        if ((changed and 81) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ColumnMeasurePolicyHolder.holder
            if (tracer != null && tracer.isTraceEnabled()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.BottomInteractionBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Interactions.kt:149)",
                    "",
                )
            }
            IconPainter.drawIcon(
                IconResolver.painter(R.drawable.send, composer),
                contentDescription, null, 0L, composer, 8, 12,
            )
        }
    }
}
