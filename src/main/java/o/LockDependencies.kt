package o

import app.ResetCode
import lock.LockContract

/** What the app lock's reset closures work with (lock.LockPresenter): the lock screen, texts, accounts and reset code. */
interface LockDependencies {
    fun getLockController(): LockContract.LockView

    fun getStrings(): Localizer

    fun getAccountRepository(): PrireRoRepository

    fun clearAppLockState()

    fun storeResetCode(resetCode: ResetCode)

    fun getResetCode(): ResetCode?

    fun storeAccount(accountId: String?, pinCode: AccountPinCode)

    fun sendRecoveryEmails(firstAccountId: String, count: Int)
}
