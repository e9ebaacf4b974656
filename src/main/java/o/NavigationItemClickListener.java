/*
 * Handles a menu click by disabling the tapped item and passing the stored action to the enclosing
 * fragment's handleNavigationAction, with success and failure callbacks that both hold the item.
 * Returning true marks the click as consumed.
 */
package o;

import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment$4;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationItemClickListener implements MenuItem.OnMenuItemClickListener {
    private NavFragment$4 navFragment;
    private NavigationBarAction action;

    public NavigationItemClickListener(NavFragment$4 navFragment, NavigationBarAction action) {
        this.navFragment = navFragment;
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NavFragment$4 listener = navFragment;
        NavigationBarAction action = this.action;
        // Disabling first stops repeat taps while the action is pending.
        item.setEnabled(false);
        listener.this$0.handleNavigationAction(action, new ActionSuccessCallback(listener, item), new ActionFailureCallback(listener, item));
        return true;
    }
}
