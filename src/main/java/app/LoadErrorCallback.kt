package app

import o.Logger

/** A failed reload of the active event ([EventDateUpdater]) is logged; the event stays as it was. */
object LoadErrorCallback : (Throwable, Int?) -> Unit {
    override fun invoke(error: Throwable, httpCode: Int?) {
        Logger.logException(error, "event update failed ($httpCode)")
    }
}
