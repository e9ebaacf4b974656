package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

object TopAppBarLambda : Lambda<Unit>(3),
    Function3<FragmentStrictMode.read, `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`?, Int, Unit> {
    override fun invoke(
        scope: FragmentStrictMode.read,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`?,
        changed: Int
    ) {
        // The 0x51 mask equal to 16 means nothing this lambda reads has changed; if the composer
        // also allows skipping, the body is skipped.
        if ((changed and 0x51) == 16 && composer!!.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.`PlaybackStateCompat$CustomAction`()
        } else {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            // The label is passed only when the tracer exists and reports itself active; the call
            // checks it against null and draws nothing.
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                // Trace hook: only the trace label is checked
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.compose.ComposableSingletons\$PrireRoTopAppBarKt.lambda-1.<anonymous> (PrireRoTopAppBar.kt:19)",
                    "",
                )
            }
        }
    }
}
