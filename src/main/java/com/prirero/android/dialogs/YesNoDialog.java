/*
 * Adds OK and Cancel buttons to the SimpleDialog base when it hands over its builder, wiring them
 * to click listeners supplied through showSelf.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class YesNoDialog extends SimpleDialog {
    /**
     * No-op defaults, so a button with no caller listener still just closes the dialog.
     */
    private DialogInterface.OnClickListener onYesListener = (dialog, which) -> {
    };
    private DialogInterface.OnClickListener onNoListener = (dialog, which) -> {
    };

    @Override
    protected void onBuilderConstructed(MaterialAlertDialogBuilder builder) {
        builder.setPositiveButton(trHelper.translate("general.ok"), onYesListener);
        // Cancel uses the neutral slot, not the negative one.
        builder.setNeutralButton(trHelper.translate("general.cancel"), onNoListener);
    }

    public void showSelf(FragmentManager fragmentManager, String title, String message, DialogInterface.OnClickListener yesClicked) {
        showSelf(fragmentManager, title, message, yesClicked, null);
    }

    public void showSelf(FragmentManager fragmentManager, String title, String message,
                         DialogInterface.OnClickListener yesClicked, DialogInterface.OnClickListener noClicked) {
        // A null argument keeps whatever is already stored, so the default or a listener from an
        // earlier call stays. Both are stored before the base showSelf runs, so the buttons get
        // them when they are attached.
        if (yesClicked != null)
            onYesListener = yesClicked;
        if (noClicked != null)
            onNoListener = noClicked;
        super.showSelf(fragmentManager, title, message);
    }

    @Override
    public String getDialogPrefixName() {
        return "yes_no_dialog";
    }
}
