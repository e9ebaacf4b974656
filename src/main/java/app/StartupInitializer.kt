package app

/** Marks that the app-wide start-up steps ran, once per process. */
object StartupInitializer {
    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun initialize() {
        initialized = true
    }
}
