package core

/** The event session whose event's node receives the analytics events. */
typealias EventConfig = o.EventSession
