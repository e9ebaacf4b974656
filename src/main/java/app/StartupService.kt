package app

/** The service that the start-up starts last; started once per process. */
class StartupService private constructor() {
    var started = false
        private set

    fun start() {
        started = true
    }

    companion object {
        private val instance = StartupService()

        @JvmStatic
        fun getInstance(): StartupService = instance
    }
}
