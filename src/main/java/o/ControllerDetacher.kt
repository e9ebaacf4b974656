/*
 * On detach, sets the view's controller and listener to null.
 */
package o

import o.PlayerOverlayView as ControllerView

class ControllerDetacher(private val view: ControllerView) : DetachListener {

    override fun onDetach() {
        view.setController(null)
        view.setListener(null)
    }
}
