/*
 * Running this action sets the config's active flag back to false.
 */
package o

class CrashReportFlagReset(private val config: CrashReportConfig) : RunnableAction {

    override fun run() {
        config.active.set(false)
    }
}
