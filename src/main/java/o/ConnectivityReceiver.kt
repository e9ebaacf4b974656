/*
 * Reacts to a broadcast whose string extra names a connection state. When the connection is
 * regained, it shows a short custom toast with a translated message, 64 dp above the bottom edge.
 * When it is lost, it shows the offline dialog, or lets the offline coordinator launch a coroutine
 * if fragment state is already saved. Other or missing states do nothing.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.prirero.android.PrireRoActivity
import com.prirero.android.offline.OfflineDialog
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch

class ConnectivityReceiver(private val activity: PrireRoActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Stops here when the intent or its extra is missing.
        val state = intent?.getStringExtra("STATE_EXTRA") ?: return

        if (state == "STATE_CONNECTION_REGAINED") {
            val connectionRegistry: LayoutInflater = activity.layoutInflater
            val layout: View = connectionRegistry.inflate(2131624225, null)
            val textView = layout.findViewById<TextView>(R.id.toast_message)
            val translations = Localizer
            textView.text = translations.translate("offline.online")
            val toast = Toast(activity)
            toast.setGravity(Gravity.BOTTOM or
                    Gravity.FILL_HORIZONTAL, 0,
                    (64 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setView(layout)
            toast.show()
        } else if (state == "STATE_CONNECTION_LOST") {
            val mgr = activity.supportFragmentManager
            // Showing a DialogFragment after state is saved would throw, so that case is handed to
            // the coordinator.
            if (mgr.isStateSaved) {
                val offlineController = OfflineCoordinator.getInstance()
                offlineController.scope.launch(block = InvokeAllClosure2(offlineController, true))
            } else {
                OfflineDialog.create().show(mgr, "")
            }
        }
    }
}
