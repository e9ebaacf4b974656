package o

import android.view.MotionEvent
import android.view.View

/**
 * If touch event requires to be dropped.
 */
class MoveTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Returning true for moves consumes them; other actions pass through to the view.
        return event.action == MotionEvent.ACTION_MOVE
    }
}
