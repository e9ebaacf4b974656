package app

/** Whether the app's start-up has run far enough for the rest of the app to use it. */
object StartupFlags {
    @JvmStatic
    var enabled = false
        private set

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
