/*
 * Sends text and throwables to android.util.Log at info, debug, warning or error level. Many
 * methods are synonyms that end in the same Log call, so a method's name only settles the level,
 * whether the caller's tag or TAG is used, and whether a stack trace is attached. Calls given only
 * a throwable build their text from it. report(Throwable) alone hands its argument to
 * ErrorReporter rather than to the device log.
 */
package o

import android.util.Log

/**
 * Writes the app's log lines to the Android log, under the caller's tag where one is given, else under [TAG].
 * Lines that carry a throwable are written with its stack trace.
 */
object Logger {
    /**
     * Tag of every method without a tag parameter; changing it moves all those lines under another
     * tag.
     */
    private const val TAG = "Logger"

    /**
     * A null msg is written as the text "null", since Kotlin's toString on a null reference gives
     * that.
     */
    @JvmStatic
    fun log(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * With no message the class name becomes the text, so an IllegalStateException without one
     * logs "java.lang.IllegalStateException" above its stack trace.
     */
    @JvmStatic
    fun log(e: Throwable) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }

    @JvmStatic
    fun log(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic
    fun log(tag: String, msg: String, e: Throwable) {
        Log.e(tag, msg, e)
    }

    @JvmStatic
    fun message(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun logMessage(msg: String) {
        Log.i(TAG, msg)
    }

    /**
     * e may be null; the line is then written at error level with no stack trace.
     */
    @JvmStatic
    fun logMessage(msg: String, e: Throwable?) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic
    fun logMessage(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic
    fun logFormatted(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun print(msg: String) {
        Log.i(TAG, msg)
    }

    /**
     * Debug level under TAG; the tagged overloads debug and logDebug write the same way under the
     * caller's tag.
     */
    @JvmStatic
    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logDebug(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        Log.w(TAG, msg)
    }

    @JvmStatic
    fun warning(msg: String) {
        Log.w(TAG, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String, e: Throwable) {
        Log.w(tag, msg, e)
    }

    @JvmStatic
    fun warn(e: Throwable, msg: String) {
        Log.w(TAG, msg, e)
    }

    @JvmStatic
    fun warn(msg: String, e: Throwable) {
        Log.w(TAG, msg, e)
    }

    @JvmStatic
    fun warnWithCause(tag: String, msg: String, e: Throwable) {
        Log.w(tag, msg, e)
    }

    @JvmStatic
    fun w(tag: String, msg: String, e: Throwable) {
        Log.w(tag, msg, e)
    }

    @JvmStatic
    fun logWarning(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun logWarning(tag: String, msg: String, e: Throwable) {
        Log.w(tag, msg, e)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun error(e: Throwable) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String, e: Throwable) {
        Log.e(tag, msg, e)
    }

    @JvmStatic
    fun error(msg: String, e: Throwable) {
        Log.e(TAG, msg, e)
    }

    /**
     * Both may be null: a null msg becomes "null" and a null e adds no stack trace.
     */
    @JvmStatic
    fun error(e: Throwable?, msg: String?) {
        Log.e(TAG, msg.toString(), e)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Goes through error(Throwable), so it keeps that method's class-name fallback;
     * logError(Throwable), logThrowable, recordException and write(Throwable) do the same.
     */
    @JvmStatic
    fun e(throwable: Throwable) {
        error(throwable)
    }

    @JvmStatic
    fun exception(tag: String, msg: String, e: Throwable) {
        Log.e(tag, msg, e)
    }

    @JvmStatic
    fun logError(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun logError(e: Throwable) {
        error(e)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun logError(msg: String, e: Throwable) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic
    fun logError(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic
    fun logError(tag: String, msg: String, e: Throwable) {
        Log.e(tag, msg, e)
    }

    /**
     * The text is e.toString(), the class name then the message; a null e writes the line "null"
     * with no stack trace.
     */
    @JvmStatic
    fun logException(e: Throwable?) {
        Log.e(TAG, e.toString(), e)
    }

    @JvmStatic
    fun logException(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    @JvmStatic
    fun logException(tag: String, msg: String, e: Throwable) {
        Log.e(tag, msg, e)
    }

    @JvmStatic
    fun logThrowable(e: Throwable) {
        error(e)
    }

    @JvmStatic
    fun recordException(e: Throwable) {
        error(e)
    }

    @JvmStatic
    fun write(e: Throwable) {
        error(e)
    }

    @JvmStatic
    fun write(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    /**
     * The code is put into the text: "404" gives "Network error, http code: 404".
     */
    @JvmStatic
    fun logNetworkError(e: Throwable, httpCode: String) {
        Log.e(TAG, "Network error, http code: $httpCode", e)
    }

    /** Reports a handled error through [ErrorReporter]. */
    @JvmStatic
    fun report(e: Throwable) {
        // The only method that writes nothing to the Android log itself; the throwable is passed
        // on to ErrorReporter.
        ErrorReporter.report(e)
    }

    /**
     * Unlike report(Throwable), this overload never reaches ErrorReporter; it writes one
     * error-level line under the given tag.
     */
    @JvmStatic
    fun report(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
