package o;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

/** A menu of actions over an activity (the sharing menu, UploadScheduler, builds on it); it lists its items and shows or dismisses. */
public abstract class ActionMenuBase {
    /** Told about the menu's actions. */
    public interface Listener {
    }

    protected final FragmentActivity activity;
    private final Listener listener;
    private final List<ActionMenuItem> menuItems = new ArrayList<>();
    private ShareAction shareAction;
    private boolean showing;

    protected ActionMenuBase(FragmentActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setShareAction(ShareAction shareAction) {
        this.shareAction = shareAction;
    }

    public void addMenuItem(ActionMenuItem item) {
        menuItems.add(item);
    }

    public void removeMenuItems(ActionMenuItem.MenuItemType type) {
        menuItems.removeIf(item -> item.type == type);
    }

    /** The base menu has no items of its own to handle. */
    protected boolean onMenuItemClicked(ActionMenuItem item) {
        return false;
    }

    public boolean show() {
        showing = true;
        return true;
    }

    public void dismiss() {
        showing = false;
    }
}
