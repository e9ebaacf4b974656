package o

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.bottombar.data.BottomNavItem

/**
 * Update the menu item's icon image and its enabled state.
 *
 * @param icon Drawable drawable to display as the menu item's icon
 * @param fragment BottomNavigationNavFragment that holds the bottom navigation views
 * @param navItem BottomNavItem bottom navigation item model
 * @param menuItem MenuItem bottom navigation menu item
 */
class MenuItemUpdater(
  private val icon: Drawable?,
  private val fragment: BottomNavigationNavFragment,
  private val navItem: BottomNavItem,
  private val menuItem: MenuItem
) : Runnable {
  override fun run() {
    if (icon != null) {
      menuItem.icon = icon
    }

    // The idling resource is incremented here, and this method never decrements it.
    fragment.espressoIdlingResource.increment()

    val itemStates = fragment.viewModel.tabItemsData.value
    val enabled = itemStates?.run {
      // A state is only applied when the state list and the displayed items have equal sizes, so a
      // position indexes the matching item.
      val visibleItems = itemStates.size == fragment.bottomNavigationView.menu.size()
      if (visibleItems) itemStates.getOrNull(navItem.position)
      else null
    }
    // With no matching state, the enabled and checkable flags are left unchanged, while the icon
    // may still update.
    if (enabled != null) {
      menuItem.isEnabled = enabled is BottomNavigationViewModel.Enabled
      menuItem.isCheckable = enabled is BottomNavigationViewModel.Enabled
    }
  }
}
