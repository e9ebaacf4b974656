/*
 * Function adapter that forwards a no-argument call to onTap.
 */
package o

class TapCallback internal constructor(private val callbacks: CursorHandleCallbacks) : () -> Unit {
    override fun invoke() {
        callbacks.onTap()
    }
}
