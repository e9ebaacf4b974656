/*
 * Reads the stored accounts once and disables password recovery when there are none to send a
 * recovery e-mail to.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class SetBackgroundEventTrackingDdSdkAndroidReleaseClosure(
    private val dependencies: LockDependencies,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until the flow emits and then stops collecting, so later account
        // changes are not seen here.
        val result = dependencies.getAccountRepository().database.getUploadWorkerDao().getAccounts()
            .distinctUntilChanged()
            .first()

        // Without any account there is nobody to send a recovery e-mail to
        if (result == null || result.isEmpty()) {
            dependencies.getLockController().disableRecoverPassword()
        }
    }
}
