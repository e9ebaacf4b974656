/*
 * Builds the diagnostics screen as nested composable layers: a surface holds a card, and the card
 * holds a column whose top slot and body come from further lambdas. Each layer checks its own
 * change flags and skips when nothing changed and the composer allows it. The view model is
 * resolved lazily from the activity's store and factory. The same Lazy is shared by the row loop,
 * the item read and the list closure, so all three see one instance.
 */
package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelLazy as SpanStyleResolveSpanStyleDefaultsClosure
import com.prirero.android.ui.diagnostics.DiagnosticsActivity
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel
import common.ComposerHolder
import o.DiagnosticsCompose.DiagnosticsSurface
import o.DiagnosticsCompose.DiagnosticsCard
import o.DiagnosticsCompose.rememberScreenState
import o.DiagnosticsCompose.DiagnosticsColumn
import o.DiagnosticsCompose.DiagnosticsRowLoop
import o.DiagnosticsCompose.readItems
import o.DiagnosticsCompose.DiagnosticsItemsList
import kotlin.jvm.internal.Intrinsics

class DiagnosticsContentLambda(private val activity: DiagnosticsActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val dirty = changed
        // Mask 0xb keeps the force bit and the flags checked here: changed 2 skips while the
        // composer is skipping, and changed 3 always runs.
        if ((dirty and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerHolder.tracing?.isTraceInProgress() == true) Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous> (DiagnosticsActivity.kt:37)", "")
            DiagnosticsSurface(false, composableLambda(composer, -782693991, { surfaceComposer: Composer, surfaceChanged: Int ->
                if ((surfaceChanged and 0xb) == 2 && surfaceComposer.skipping) {
                    surfaceComposer.skipToGroupEnd()
                } else {
                    if (ComposerHolder.tracing?.isTraceInProgress() == true) Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous> (DiagnosticsActivity.kt:38)", "")
                    DiagnosticsCard(null, null, 0L, 0L, null, 0.0f, composableLambda(surfaceComposer, -453507875, { cardComposer: Composer, cardChanged: Int ->
                        if ((cardChanged and 0xb) == 2 && cardComposer.skipping) {
                            cardComposer.skipToGroupEnd()
                        } else {
                            if (ComposerHolder.tracing?.isTraceInProgress() == true) Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:39)", "")
                            // ViewModelLazy creates nothing yet; the first read of value fetches
                            // the view model from the activity's store, using the default factory
                            // and extras when it is absent.
                            val viewModelLazy: Lazy<DiagnosticsViewModel> = SpanStyleResolveSpanStyleDefaultsClosure(DiagnosticsViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory }, { activity.defaultViewModelCreationExtras })
                            // The composer remembers this screen state, and it is handed both to
                            // the column and to the row loop closure.
                            val screenState = rememberScreenState(cardComposer)
                            DiagnosticsColumn(null, screenState, composableLambda(cardComposer, 2045546338, DownloadClosure20x1x1x1(activity)), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, composableLambda(cardComposer, 156999707, { padding: PaddingValues, contentComposer: Composer, contentChanged: Int ->
                                if ((contentChanged and 81) == 16 && contentComposer.skipping) {
                                    contentComposer.skipToGroupEnd()
                                } else {
                                    if (ComposerHolder.tracing?.isTraceInProgress() == true) Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:54)", "")
                                    DiagnosticsRowLoop(true, DownloadClosure20x1x1x2x1(viewModelLazy, screenState, activity), contentComposer, 0b1000110)
                                    // Reading value here resolves the view model if no earlier
                                    // step did, and its item stream is then passed to readItems.
                                    val eventStream = viewModelLazy.value.items
                                    val itemsState = readItems(eventStream, null, contentComposer)
                                    // The list's content closure gets the read items together with
                                    // the activity and the lazy view model.
                                    DiagnosticsItemsList(null, null, null, false, null, null, null, false, DownloadClosure20x1x1x2x2(itemsState, activity, viewModelLazy), contentComposer, 0, 255)
                                }
                            }), cardComposer, 384, 0xc00000, 131065)
                        }
                    }), surfaceComposer, 1572864, 63)
                }
            }), composer, 48, 1)
        }
    }
}
