/*
 * Function adapter that passes the state's position to onDrag and ignores its first argument.
 */
package o

class DragCallback internal constructor(private val callbacks: CursorHandleCallbacks) : (com.google.android.flexbox.R, CursorHandleState) -> Unit {
    override fun invoke(point: com.google.android.flexbox.R, state: CursorHandleState) {
        callbacks.onDrag(state.position)
    }
}
