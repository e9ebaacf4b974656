package o

import androidx.fragment.app.strictmode.FragmentStrictMode

internal class OnAddResourceTimingClosure2x2(
    private val state: ContentState,
    private val companion: Localizer
) :
    Function3<FragmentStrictMode.ContentScope, Composer, Int, Unit> {

    override fun invoke(paddingValues: FragmentStrictMode.ContentScope, composer: Composer, i: Int) {
        // Skips when the inputs are unchanged and the composer allows skipping.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CompositionTracing.tracer?.isTraceInProgress()
            // Reading the state here subscribes this content to loader changes, so toggling it
            // recomposes.
            val shouldShowLoader = (state.showLoader as SnapshotMutableState<*>).value as Boolean
            // Crossfade animates between the label and the loader whenever the flag flips.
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
