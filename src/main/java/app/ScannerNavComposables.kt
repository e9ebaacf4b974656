package app

import kotlin.jvm.internal.Intrinsics
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`ColumnKt$DefaultColumnMeasurePolicy$1`
import o.`LazyAnimateScrollKt$animateScrollToItem$2$5`

object ScannerNavComposables {
    @JvmStatic
    val scannerContent: (`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int) -> Unit

    init {
        val content: (`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int) -> Unit = { composer, changed ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0xb) == 2 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.`PlaybackStateCompat$CustomAction`()
            } else {
                val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                // The trace label is only built when a tracer is present and reports tracing as
                // on, so normal runs pay nothing for it.
                if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                    // Trace info for composition tracing
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.modules.qrscanner.ComposableSingletons\$ScannerNavFragmentKt.lambda-1.<anonymous> (ScannerNavFragment.kt:144)",
                        ""
                    )
                }
                ScannerUI(composer, 0)
            }
        }
        // The fixed key and false flag must stay the same across builds so recomposition matches
        // this lambda to its earlier instance.
        val lambda = `LazyAnimateScrollKt$animateScrollToItem$2$5`(-299426131, false)
        lambda.read(content)
        @Suppress("UNCHECKED_CAST")
        scannerContent = lambda as (`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int) -> Unit
    }
}
