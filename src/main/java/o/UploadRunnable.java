/*
 * Fixed-type action-menu item whose icon and title are resolved from resource ids through the
 * given context.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class UploadRunnable extends ActionMenuItem {
    public UploadRunnable(Context context, int itemId, int iconRes, int titleRes) {
        super(itemId, MenuItemType.FIXED, NoOpUploadScheduler.getDrawable(context, iconRes), ye.a(context, titleRes));
    }
}
