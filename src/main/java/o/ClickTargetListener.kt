/*
 * Forwards every click to ClickTarget.handleClick for its target, ignoring which view was clicked.
 */
package o

import android.view.View

class ClickTargetListener(private val target: ClickTarget) : View.OnClickListener {

    override fun onClick(view: View?) {
        ClickTarget.handleClick(target)
    }
}
