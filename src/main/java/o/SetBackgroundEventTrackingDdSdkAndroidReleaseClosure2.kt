/*
 * Collects the account list for as long as the calling scope runs it. Each distinct list goes to
 * AccountsCollector, so an equal list emitted twice in a row does not reset the lock again.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class SetBackgroundEventTrackingDdSdkAndroidReleaseClosure2(
    private val dependencies: LockDependencies,
    private val shouldSendEmail: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dependencies.getAccountRepository().database.getUploadWorkerDao().getAccounts()
            .distinctUntilChanged()
            .collect(AccountsCollector(dependencies, shouldSendEmail))
    }
}
