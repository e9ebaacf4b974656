package o

/**
 * Hears the delete key pressed in a BackspaceEditText.
 */
fun interface BackspaceListener {
    fun onBackspace()
}
