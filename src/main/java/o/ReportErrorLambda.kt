/*
 * Error callback that ignores its receiver and forwards the throwable to ErrorReporter.
 */
package o

class ReportErrorLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(receiver: Any?, throwable: Throwable) {
        ErrorReporter.report(throwable)
    }
}
