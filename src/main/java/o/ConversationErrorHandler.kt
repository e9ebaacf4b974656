/*
 * Passes every thrown error to ErrorReporter.report and ignores the collector argument.
 */
package o

internal class ConversationErrorHandler : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(collector: Any?, error: Throwable) {
        ErrorReporter.report(error)
    }
}
