package common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Runs action urls ("prirero://<function>?<params>") as the functions they name. */
object ActionManager {

    /**
     * Runs each action in order, in the screen that shows [view]; null or empty actions do nothing.
     */
    @JvmStatic
    fun handleActions(actions: List<String>?, view: View) {
        if (actions.isNullOrEmpty()) return
        val fragment = FragmentManager.findFragment<Fragment>(view)
        for (action in actions) {
            ActionUri.parse(action).createFunction().execute(fragment)
        }
    }
}
