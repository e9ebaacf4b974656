/*
 * Callbacks for showing messages or errors and for reporting a flag change and closing.
 */
package o

interface ThrowableExtKt {

	fun show(message: String)

	fun show(throwable: ErrorInfo, defaultMessage: String?)

	fun notifyFlag(legalChanged: Boolean)

	fun notifyClosed()

	fun notifyMessage(message: String)
}
