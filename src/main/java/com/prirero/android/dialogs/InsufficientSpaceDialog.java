/*
 * Shows a storage warning built from Localizer keys with an alert icon, offering the user no way
 * to close it.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.vattenfall.prirero.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Localizer;

public class InsufficientSpaceDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancel turned off and no buttons set, back presses and outside taps are ignored, so
        // only code dismissing the fragment closes it.
        setCancelable(false);
        final Localizer trHelper = Localizer.getInstance();
        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(trHelper.translate("general.insufficient_storage"))
                .setMessage(trHelper.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
