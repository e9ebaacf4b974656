package o

/** The analytics services' name for the session of the event the app shows. */
typealias PrireRoSession = EventSession
