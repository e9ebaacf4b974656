package o

import android.content.Intent
import android.view.MenuItem
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ToolbarItem
import com.prirero.android.models.navdoc.NavDoc

/**
 * Puts a nav doc's toolbar buttons into the fragment's toolbar menu; a tap sends each of the
 * button's tap targets as an EXECUTE_PRIRERO_FUNCTION broadcast.
 */
object NavbarItemsRenderer {

    /**
     * Only button items are added (text buttons by title, image buttons by image path); spaces,
     * segmented controls and unknown items are skipped. [container] gives the context.
     */
    @JvmStatic
    fun addMenuItems(navDoc: NavDoc, values: Any?, container: ViewGroup, fragment: CoreFragment) {
        val menu = fragment.toolbar?.menu ?: return
        navDoc.toolbar.forEachIndexed { i, item ->
            val type = item.itemType
            if (type != ToolbarItem.ToolbarItemType.Button && type != ToolbarItem.ToolbarItemType.ImageButton) return@forEachIndexed
            val title = TemplateRenderer.render(item.title ?: item.image, values)
            menu.add(0, 0, i, title).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                setOnMenuItemClickListener {
                    for (event in item.events) {
                        if (event.type != NavEvent.NavEventType.Tap) continue
                        val target = TemplateRenderer.render(event.target, values) ?: continue
                        LocalBroadcastManager.getInstance(container.context).sendBroadcast(
                            Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION).putExtra("target", target)
                        )
                    }
                    true
                }
            }
        }
    }
}
