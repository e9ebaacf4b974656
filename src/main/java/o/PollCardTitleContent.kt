package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics

internal class PollCardTitleContent(private val title: String) : Function3<FragmentStrictMode.read, ComposerScope, Int, Unit> {

    override fun invoke(TextButton: FragmentStrictMode.read, composer: ComposerScope, i: Int) {
        // Skips recomposition only when the changed-bit mask shows nothing relevant changed and
        // the composer allows skipping.
        if ((i and 81) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        // Trace marker while composition tracing is active
        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.traceEnabled()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Polling.kt:586)", "")
        }
        // Fills the available width so the centered text alignment applies across the whole card
        // row.
        val modifier = AnimationRunner.fillMaxWidth(CursorHandleDefault.EMPTY)
        val autoSaverHolder = AutoSaverHolder.companion
        val center = AutoSaverHolder.center()
        // The final mask argument marks which of the defaulted text parameters are left at their
        // defaults.
        TapDetector.text(this.title, modifier, 0L, 0L, null, null, null, 0L, null, AutoSaverHolder.box(center), 0L, 0, false, 0, null, null, composer, 48, 0, 65020)
    }
}
