package o

/**
 * Holds a request to print (write to the log) and when to print it: after [timing]'s delay when
 * [active] and [settings] enable the delay, else at once (see DelayedPrintTask).
 */
internal class DdSdkReleaseTracker(
    val settings: Settings,
    val timing: Timing,
    private val pending: PrintRequest?
) {
    @Volatile
    var active = false

    fun pendingRequest(): Any? = pending

    fun print(request: PrintRequest) {
        Logger.print(request.text)
    }

    fun interface Settings {
        fun isDelayEnabled(): Boolean
    }

    fun interface Timing {
        fun delayMillis(): Long
    }
}

/** A text to print. */
internal class PrintRequest(val text: String)
