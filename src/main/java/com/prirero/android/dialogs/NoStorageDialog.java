package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.vattenfall.prirero.R;

import o.DialogBuilder;
import o.Localizer;
import o.Translator;

public class NoStorageDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable and has no buttons, so the user cannot dismiss it from the dialog itself.
        setCancelable(false);
        final Translator r = Localizer.getInstance();
        return new DialogBuilder(getActivity())
                .setTitle(r.translate("general.sd_card_missed"))
                .setMessage(r.translate("general.insert_sd_card"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
