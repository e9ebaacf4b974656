// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

/** An item of an action menu: its id, kind, icon and label, and whether it is enabled. */
public class ActionMenuItem {
    /** Fixed items are the menu's own; standard items are added by the app. */
    public enum MenuItemType {
        FIXED, STANDARD
    }

    /** The item's id. */
    public final int RemoteActionCompatParcelizer;
    public final MenuItemType type;
    public final Drawable icon;
    public final String label;
    /** Whether the item is enabled. */
    public boolean IconCompatParcelizer = true;

    public ActionMenuItem(int itemId, MenuItemType type, Drawable icon, String label) {
        this.RemoteActionCompatParcelizer = itemId;
        this.type = type;
        this.icon = icon;
        this.label = label;
    }
}
