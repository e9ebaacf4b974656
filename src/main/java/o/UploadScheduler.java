/*
 * Adds fixed document entries to an action menu: print, plus either open or save-as depending on
 * whether the document is valid for editing. show() rebuilds these entries on every call.
 * onMenuItemClicked matches the clicked item's id, dismisses the menu and forwards the choice to
 * DocumentActions.
 */
package o;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.R;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class UploadScheduler extends ActionMenuBase {
    private static final int OPEN_ID = R.id.pspdf__menu_option_open;
    private static final int PRINT_ID = R.id.pspdf__menu_option_print;
    private static final int SAVE_AS_ID = R.id.pspdf__menu_option_save_as;
    public boolean showOpenItem;
    public boolean showPrintItem;
    private final InternalDocument document;
    private final DocumentActions documentActions;

    public interface DocumentActions extends ActionMenuBase.Listener {
        void performPrint();

        void performSaveAs();

        void showShareMenu(ShareAction shareAction);
    }

    public UploadScheduler(FragmentActivity hostActivity, InternalDocument document, DocumentActions documentActions) {
        super(hostActivity, documentActions);
        ik.a(document, "document");
        this.document = document;
        this.documentActions = documentActions;
        // showOpenItem still holds its default false here, so the share action is set to SEND
        // during construction. Both flags are then enabled.
        if (!this.showOpenItem) {
            setShareAction(ShareAction.SEND);
        }
        this.showOpenItem = true;
        this.showPrintItem = true;
    }

    @Override
    protected final boolean onMenuItemClicked(ActionMenuItem actionMenuItem) {
        if (super.onMenuItemClicked(actionMenuItem)) {
            return true;
        }
        // With no listener, ids not handled by the base class are reported as unhandled.
        if (this.documentActions == null) {
            return false;
        }
        // Print calls performPrint, open shows the share menu with VIEW, and save-as calls
        // performSaveAs. Any other id returns false. The menu is dismissed before each callback.
        if (actionMenuItem.RemoteActionCompatParcelizer == R.id.pspdf__menu_option_print) {
            dismiss();
            this.documentActions.performPrint();
            return true;
        } else if (actionMenuItem.RemoteActionCompatParcelizer == R.id.pspdf__menu_option_open) {
            dismiss();
            this.documentActions.showShareMenu(ShareAction.VIEW);
            return true;
        } else if (actionMenuItem.RemoteActionCompatParcelizer != R.id.pspdf__menu_option_save_as) {
            return false;
        } else {
            dismiss();
            this.documentActions.performSaveAs();
            return true;
        }
    }

    @Override
    public final boolean show() {
        // Without a host activity nothing is shown and false is returned.
        if (this.activity == null) {
            return false;
        }
        // Removing the old fixed items first keeps repeated show() calls from adding duplicates.
        removeMenuItems(ActionMenuItem.MenuItemType.FIXED);
        if (this.showPrintItem) {
            UploadRunnable uploadRunnable = new UploadRunnable(this.activity, PRINT_ID, R.drawable.pspdf__ic_print_large, R.string.pspdf__print);
            PrintingHelper.init();
            // PrintingHelper.init() runs before isPrintable, and its result is stored on the print
            // item.
            uploadRunnable.IconCompatParcelizer = PrintingHelper.isPrintable(this.document);
            addMenuItem(uploadRunnable);
        }
        if (this.showOpenItem) {
            // If the document is valid for editing, this item uses the open id and label;
            // otherwise it uses the save-as id and label, with the same icon for both. A click on
            // it then goes to showShareMenu(VIEW) or performSaveAs.
            addMenuItem(new UploadRunnable(this.activity, this.document.isValidForEditing() ? OPEN_ID : SAVE_AS_ID, R.drawable.pspdf__ic_open_in, this.document.isValidForEditing() ? R.string.pspdf__open : R.string.pspdf__save_as));
        }
        return super.show();
    }
}
