/*
 * Forwards each click on the view to the wrapped target's static performClick.
 */
package o

import android.view.View

class ClickDelegate(
    private val target: ClickTarget
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTarget.performClick(target)
    }
}
