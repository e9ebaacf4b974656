package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics

internal class PollCardTextContent(private val text: String) : Function3<FragmentStrictMode.read, ComposerScope, Int, Unit> {

    override fun invoke(TextButton: FragmentStrictMode.read, composer: ComposerScope, i: Int) {
        // Mask 81 with value 16 means the parameters are reported unchanged, so this text group
        // can be skipped.
        if ((i and 81) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        // Trace marker while composition tracing is active
        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.traceEnabled()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:633)", "")
        }
        val str = this.text
        val autoSaverHolder = AutoSaverHolder.companion
        // No modifier is passed here, unlike the title, so the text only takes its own width.
        TapDetector.text(str, null, 0L, 0L, null, null, null, 0L, null, AutoSaverHolder.box(AutoSaverHolder.center()), 0L, 0, false, 0, null, null, composer, 0, 0, 65022)
    }
}
