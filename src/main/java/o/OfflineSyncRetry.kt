package o

import com.prirero.android.fragments.sync.data.OfflineSync
import java.net.SocketException
import java.net.UnknownHostException

/**
 * Reports the failure unless it is an UnknownHostException or SocketException.
 * On such network errors it loads the stored event, processes it and
 * starts an offline sync for the current nav doc.
 */
internal suspend fun offlineSyncRetry(
    throwable: Throwable,
    viewModel: SyncViewModel,
    attempt: Int?,
    retryAllowed: Boolean
) {
    // Only host-lookup and socket failures fall back to offline sync; every other error is
    // reported as a sync failure.
    if (throwable !is UnknownHostException && throwable !is SocketException) {
        SyncViewModel.onSyncFailed(viewModel, throwable, attempt, retryAllowed)
        return
    }

    // This first transaction's result is discarded; only its null check matters, as a null aborts
    // with a failure report.
    SyncViewModel.getMiscUtils(viewModel)
        .let { miscUtils -> DatabaseTransactions.runInTransaction(miscUtils.database, MiscUtilsClosure11(miscUtils)) }
        ?: return SyncViewModel.onSyncFailed(viewModel, throwable, attempt, retryAllowed)

    // The same transaction runs a second time to obtain the event that is processed.
    val prireRoEvent = SyncViewModel.getMiscUtils(viewModel)
        .let { miscUtils -> DatabaseTransactions.runInTransaction(miscUtils.database, MiscUtilsClosure11(miscUtils)) }
        ?: return SyncViewModel.onSyncFailed(viewModel, throwable, attempt, retryAllowed)

    EventProcessorProvider.getEventProcessor().process(prireRoEvent)
    // Offline sync needs both a current nav doc and a policy that allows it; otherwise the
    // original error is reported.
    val navDoc = SyncViewModel.getCurrentNavDoc()
        ?.takeIf { SyncViewModel.getSyncPolicy(viewModel).isOfflineSyncAllowed() }
        ?: return SyncViewModel.onSyncFailed(viewModel, throwable, attempt, retryAllowed)

    viewModel.onSyncEvent(OfflineSync(navDoc))
}
