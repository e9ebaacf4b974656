/*
 * Suspend error handler that ignores its first argument and forwards the throwable to
 * ErrorReporter.report.
 */
package o

class ErrorHandlerLambda_2 : suspend (Any?, Throwable) -> Unit {

    override suspend operator fun invoke(scope: Any?, e: Throwable) {
        ErrorReporter.report(e)
    }
}
