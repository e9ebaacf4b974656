/*
 * This composable content lambda reads the loader flag from the shared ContentState and crossfades
 * between the two ContentBody branches. It skips when its masked flag bits equal 16 and the
 * composer is skipping. Because the snapshot value is read during composition, the lambda
 * recomposes whenever the flag flips.
 */
package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.snapshots.SnapshotMutableState

internal class OnAddResourceTimingClosure2x2(
    private val state: ContentState,
    private val companion: Localizer
) :
    Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, i: Int) {
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CompositionTracing.tracer?.isTraceInProgress()
            // The casts require showLoader to be a SnapshotMutableState holding a Boolean;
            // anything else throws ClassCastException.
            val shouldShowLoader = (state.showLoader as SnapshotMutableState<*>).value as Boolean
            Crossfades.crossfade(
                shouldShowLoader,
                null,
                null,
                ComposableLambdas.composableLambda(composer, -1956072633, ContentBody(companion)),
                composer,
                3072,
                6,
            )
        }
    }
}
