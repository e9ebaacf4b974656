package o

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

/**
 * Runs a navigation bar action on its fragment when the action's menu item is tapped.
 */
class MenuItemClickListener(
    private val fragment: NavFrg<*>,
    private val action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.handleNavigationAction(action)
        return true
    }
}
