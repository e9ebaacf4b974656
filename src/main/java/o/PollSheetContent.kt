/*
 * Shows the poll information card for the poll content currently held by the RumScope, passing its
 * question and answers through.
 */
package o

import kotlin.jvm.internal.Intrinsics
import common.ComposerHolder
import common.ComposerScope

class PollSheetContent(touchEventReporterStrategy: RumScope) : Function3<PollSheetScope, ComposerScope, Int, Unit> {
    private val resourceMapper: RumScope = touchEventReporterStrategy

    override fun invoke(valueParameter: PollSheetScope, composer: ComposerScope, i: Int) {
        // Trace marker while composition tracing is active
        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.traceEnabled()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous>.<anonymous> (Polling.kt:291)", "")
        }
        val content = this.resourceMapper.content
        // When content is null, nothing is drawn for this pass.
        if (content != null) {
            Polling.pollInformationCard(content.question, content.answers, composer, 0)
        }
    }
}
