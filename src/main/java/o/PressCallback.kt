/*
 * Function adapter that forwards a no-argument call to onPress.
 */
package o

class PressCallback internal constructor(private val callbacks: CursorHandleCallbacks) : () -> Unit {
    override fun invoke() {
        callbacks.onPress()
    }
}
