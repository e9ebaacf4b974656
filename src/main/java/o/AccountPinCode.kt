package o

/** The reset code's encryption key as kept for one account while an app lock reset is pending. */
class AccountPinCode(val encryptionKey: String, val accountId: String?)
