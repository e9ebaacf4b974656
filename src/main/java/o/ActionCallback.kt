package o

/**
 * Kotlin-compatible equivalent for Runnable.
 */
fun interface ActionCallback {

    /**
     * Takes no arguments and returns nothing, so it fits any parameterless action.
     */
    fun onAction()
}
