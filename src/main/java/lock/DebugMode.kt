package lock

/** Whether the app lock runs in debug mode; its presenter turns it on when made. */
object DebugMode {
    @Volatile
    var enabled = false
        private set

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
