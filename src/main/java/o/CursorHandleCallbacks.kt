/*
 * Callbacks for cursor handle gestures; move and drag carry a position.
 */
package o

interface CursorHandleCallbacks {
    fun onTap()
    fun onDragEnd()
    fun onDrag(position: Long)
    fun onPress()
    fun onDown()
    fun onMove(position: Long)
}
