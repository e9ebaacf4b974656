package o

/**
 * An action run once by its owner (CrashReportFlagReset is one).
 */
fun interface RunnableAction {
    fun run()
}
