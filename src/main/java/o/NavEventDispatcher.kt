package o

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.NavEvent

/**
 * Runs the targets of the nav events of one type: each target, rendered with the given values, is
 * sent as an EXECUTE_PRIRERO_FUNCTION broadcast.
 */
object NavEventDispatcher {

    @JvmStatic
    fun dispatch(specs: List<NavEvent>?, type: NavEvent.NavEventType, values: Any?, context: Context?) {
        if (specs == null || context == null) return
        for (spec in specs) {
            if (spec.type != type) continue
            val target = TemplateRenderer.render(spec.target, values) ?: continue
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION).putExtra("target", target)
            )
        }
    }
}
