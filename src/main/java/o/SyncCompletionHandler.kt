/*
 * Ignores the completed event, starts content updates with true, then finishes activation only
 * when loadNavDoc returns a non-null doc.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class SyncCompletionHandler(
        private val viewModel: ActivationViewModel
) : Function1<PrireRoEvent, Unit> {
    override fun invoke(prireRoEvent: PrireRoEvent) {
        viewModel.contentUpdateManager.start(true)
        ActivationViewModel.loadNavDoc()?.let {
            viewModel.finishActivation(it)
        }
    }
}
