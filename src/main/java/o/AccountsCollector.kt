/*
 * Resets the app lock whenever a non-empty account list is emitted. It clears lock state, creates
 * a fresh reset code that it saves in the lock preferences and through the dependencies, and
 * derives an AccountPinCode for each account from that code's encryption key. It then either sends
 * recovery e-mails or shows the e-mail-sent message.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.FlowCollector
import app.ResetCode
import lock.LockModule

internal class AccountsCollector internal constructor(
    private val dependencies: LockDependencies,
    private val shouldSendEmail: Boolean,
) : FlowCollector<List<DBAccount>> {
    override suspend fun emit(value: List<DBAccount>) {
        // An empty list does nothing, so the existing lock state stays as it is.
        if (value.isNotEmpty()) {
            dependencies.clearAppLockState()
            val resetCode = ResetCode()
            LockModule.preferences("appLockPreferences")
                .edit()
                .putString("resetAppCode", resetCode.toString())
                .apply()
            // The loop below reads the code back through getResetCode() and asserts that it is
            // non-null.
            dependencies.storeResetCode(resetCode)
            var firstAccountId = ""
            // Derive and store a reset code for every account
            value.map { account ->
                val encryptionKey = dependencies.getResetCode()!!.getEncryptionKey()
                val accountPinCode = AccountPinCode(
                    encryptionKey, account.id
                )
                // A null id becomes empty here, so a later account can still fill this in.
                if (firstAccountId.isEmpty()) {
                    firstAccountId = account.id.orEmpty()
                }
                dependencies.storeAccount(account.id, accountPinCode)
            }

            if (shouldSendEmail) {
                dependencies.sendRecoveryEmails(
                    firstAccountId,
                    value.size
                )
            } else {
                dependencies.getLockController().showToastMessage(
                    dependencies.getStrings().translate("app_lock.forgot_password.email_sent")
                )
            }
        }
    }
}
