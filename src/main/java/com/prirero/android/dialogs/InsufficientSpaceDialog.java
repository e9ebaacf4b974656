package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.vattenfall.prirero.R;

import o.DialogBuilder;
import o.Localizer;
import o.Translator;

public class InsufficientSpaceDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The user cannot dismiss this with back or an outside tap; no button is added either.
        setCancelable(false);
        final Translator trHelper = Localizer.getInstance();
        return new DialogBuilder(getActivity())
                .setTitle(trHelper.translate("general.insufficient_storage"))
                .setMessage(trHelper.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
