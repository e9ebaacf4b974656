/*
 * Function adapter that passes the state's position to onMove.
 */
package o

class CursorPositionListener internal constructor(private val callbacks: CursorHandleCallbacks) : (CursorHandleState) -> Unit {
    override fun invoke(state: CursorHandleState) {
        callbacks.onMove(state.position)
    }
}
