package app

/** Set once the Joda time-zone provider and the time-zone change receiver are installed. */
object TimeZoneSupport {
    @JvmStatic
    var initialized = false
}
