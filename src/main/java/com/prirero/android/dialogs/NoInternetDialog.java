/*
 * Tells the user there is no network connection and offers shortcuts to Wi-Fi and mobile data
 * settings, each shown only if the device has an activity to handle it. Cancelling by the Cancel
 * button, a back press or an outside tap reaches onCancel, which reports to the optional listener;
 * the settings buttons dismiss without cancelling, so they do not notify it.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.vattenfall.prirero.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Localizer;

public class NoInternetDialog extends DialogFragment {
    public interface OnNoInternetListener {
        void onCancelled();
    }

    private OnNoInternetListener noInternetDialogListener;

    public void setNoInternetDialogListener(OnNoInternetListener listener) {
        this.noInternetDialogListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Localizer r = Localizer.getInstance();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(r.translate("instantiation.internet_connection_missed"))
                .setMessage(r.translate("instantiation.turn_on_internet_connection"))
                .setNeutralButton(r.translate("general.cancel"), (dialog, id) -> dialog.cancel())
                .setIcon(R.drawable.alert);

        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Starting from the fragment sends the result back to this fragment's
            // onActivityResult; both settings buttons use the same request code, so the code alone
            // doesn't tell which one was pressed.
            builder.setPositiveButton(r.translate("instantiation.turn_on_wifi"), (dialogInterface, i) -> startActivityForResult(intent, 27083));
        }

        // If no app handles the roaming settings action, the intent is pointed at the phone app's
        // settings screen explicitly; the button appears only if one of the two resolves.
        final Intent networkSettingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        if (networkSettingsIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            networkSettingsIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
        }
        if (networkSettingsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            builder.setNegativeButton(r.translate("instantiation.turn_on_networking_internet"), (dialogInterface, i) -> startActivityForResult(networkSettingsIntent, 27083));
        }

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (noInternetDialogListener != null) {
            noInternetDialogListener.onCancelled();
        }
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
