package o

import androidx.room.withTransaction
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
    viewModel: ActivationViewModel,
    attempt: Int?,
    retryAllowed: Boolean
) {
    // Only host-lookup and socket failures fall back to offline sync; every other error is
    // reported as a sync failure.
    if (throwable !is UnknownHostException && throwable !is SocketException) {
        viewModel.onSyncFailed(throwable, attempt, retryAllowed)
        return
    }

    // This first transaction's result is discarded; only its null check matters, as a null aborts
    // with a failure report.
    viewModel.utils
        .let { miscUtils -> miscUtils.database.withTransaction(MiscUtilsClosure11(miscUtils)) }
        ?: return viewModel.onSyncFailed(throwable, attempt, retryAllowed)

    // The same transaction runs a second time to obtain the event that is processed.
    val prireRoEvent = viewModel.utils
        .let { miscUtils -> miscUtils.database.withTransaction(MiscUtilsClosure11(miscUtils)) }
        ?: return viewModel.onSyncFailed(throwable, attempt, retryAllowed)

    viewModel.utils.event = prireRoEvent
    // Offline sync needs both a current nav doc and a policy that allows it; otherwise the
    // original error is reported.
    val navDoc = ActivationViewModel.loadNavDoc()
        ?.takeIf { viewModel.loadOfflineData == true }
        ?: return viewModel.onSyncFailed(throwable, attempt, retryAllowed)

    viewModel.postEvent(OfflineSync(navDoc))
}
