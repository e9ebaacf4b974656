package o

/**
 * Reports this throwable to [ErrorReporter] and returns it.
 */
fun Throwable.alsoReport(): Throwable {
    ErrorReporter.report(this)
    return this
}
