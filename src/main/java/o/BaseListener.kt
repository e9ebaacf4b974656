package o

/** The base of the camera session's listener; it adds no members of its own. */
interface BaseListener
