/*
 * Supplies a new EmailStore on every call, with no shared instance kept here.
 */
package o

object EmailProvider : () -> EmailStore {
    override fun invoke(): EmailStore {
        return EmailStore()
    }
}
