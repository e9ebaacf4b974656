/*
 * Runs a click callback only when at least throttleTime ms have passed since the last handled
 * click, measured on the monotonic elapsed-realtime clock.
 */
package o

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    private val throttleTime: Long,
    private val onClick: () -> Unit
) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val delta = now - lastClick
        if (delta < throttleTime) return
        onClick.invoke()
        // Stamped after the callback returns, so a slow callback lengthens the blocked window.
        lastClick = SystemClock.elapsedRealtime()
    }
}
