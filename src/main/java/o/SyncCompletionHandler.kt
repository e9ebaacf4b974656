package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class SyncCompletionHandler(
        private val viewModel: SyncViewModel
) : Function1<PrireRoEvent, Unit> {
    override fun invoke(prireRoEvent: PrireRoEvent) {

        // Sync data, errors and retry state are all cleared before the sync manager restarts.
        SyncViewModel.clearSyncData()

        SyncViewModel.clearSyncErrors()

        SyncViewModel.clearRetryState()
        SyncViewModel.getSyncManager(viewModel).start(true)
        // With no current nav doc, nothing is reloaded.
        SyncViewModel.getCurrentNavDoc()?.let {
            viewModel.reloadNavDoc(it)
        }
    }
}
