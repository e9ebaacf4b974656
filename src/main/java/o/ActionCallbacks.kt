package o

import android.view.MenuItem
import com.prirero.android.fragments.`NavFragment$4`

/** Ends a navigation bar action that ran: its menu item can be tapped again. */
class ActionSuccessCallback(private val listener: `NavFragment$4`, private val item: MenuItem) : Runnable {
    override fun run() {
        item.isEnabled = true
    }
}

/** Ends a navigation bar action that failed: its menu item can be tapped again. */
class ActionFailureCallback(private val listener: `NavFragment$4`, private val item: MenuItem) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.debug("navigation action failed: ${error.message}")
        item.isEnabled = true
    }
}
