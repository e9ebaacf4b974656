package common

import o.Logger

/** The log lines of the app's scheduled jobs. */
object JobLogger {
    fun logStart() = Logger.info("PrireRoJobService: notification job started")

    fun warn(message: String) = Logger.warn(message)
}
