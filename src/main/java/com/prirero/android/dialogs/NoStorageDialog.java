/*
 * Shows a missing SD card notice built from Localizer keys with an alert icon.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.vattenfall.prirero.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Localizer;

public class NoStorageDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable and given no buttons, so back presses and outside taps leave it up; only
        // code dismissing the fragment removes it.
        setCancelable(false);
        final Localizer r = Localizer.getInstance();
        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(r.translate("general.sd_card_missed"))
                .setMessage(r.translate("general.insert_sd_card"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
