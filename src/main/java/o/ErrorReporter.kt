package o

import android.util.Log

/** Reports an error that the app handles: it is written to the log with its stack trace. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        Log.e("ErrorReporter", e.message ?: e.javaClass.name, e)
    }
}
