/*
 * Logs a throwable together with its optional code through Logger.
 */
package o

import o.Logger as ErrorLog

internal object ErrorCodeLogger : (Throwable, Int?) -> Unit {
    override fun invoke(e: Throwable, code: Int?) {
        ErrorLog.write(e, "with code: $code")
    }
}
