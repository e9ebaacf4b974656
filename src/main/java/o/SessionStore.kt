package o

/** The token of the live session the app watches with, when the session was handed one. */
class SessionStore private constructor() {
    var sessionToken: String? = null

    companion object {
        private val instance = SessionStore()

        @JvmStatic
        fun get(): SessionStore = instance
    }
}
