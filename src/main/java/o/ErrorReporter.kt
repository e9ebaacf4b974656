package o

import android.util.Log

/**
 * Reports an error that the app handles: it is written to the log with its stack trace. The user id
 * and custom keys set here are written to the log when set and kept in [keys].
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    val keys: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    fun getInstance(): ErrorReporter = this

    fun setUserId(userId: String) {
        setCustomKey("userId", userId)
    }

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
        Log.i(TAG, "$key = $value")
    }

    @JvmStatic
    fun report(e: Throwable) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }

    @JvmStatic
    fun report(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic
    fun reportError(e: Throwable) {
        report(e)
    }

    @JvmStatic
    fun reportError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun reportError(tag: String, msg: String, e: Throwable) {
        Log.e(tag, msg, e)
    }

    @JvmStatic
    fun reportException(e: Throwable) {
        report(e)
    }

    @JvmStatic
    fun reportMessage(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun reportWithMessage(msg: String, e: Throwable) {
        report(e, msg)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        report(e)
    }

    @JvmStatic
    fun logException(e: Throwable, msg: String) {
        report(e, msg)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        report(e)
    }

    @JvmStatic
    fun log(msg: String) {
        reportMessage(msg)
    }
}
