/*
 * Shows a non-cancelable dialog titled "DS Override" with one text field for an address. The field
 * is prefilled from the last-used custom address. newInstance puts that address into the
 * fragment's arguments under a fixed key and keeps the listener in a field. onCreateDialog reads
 * the address back and builds the OK/Cancel dialog around the inflated field.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DsOverrideDialog extends DialogFragment {

    /**
     * The Bundle key shared by newInstance, which writes it, and onCreateDialog, which reads it.
     */
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    public interface DsOverrideListener{

    }

    private EditText mAddress;
    private DsOverrideListener mListener;

    /**
     * A null lastUsedCustomDs is stored as-is, and the field then starts empty.
     */
    public static DsOverrideDialog newInstance(String lastUsedCustomDs, DsOverrideListener listener){
        DsOverrideDialog overrideDialog = new DsOverrideDialog();

        overrideDialog.setDsOverrideDialog(listener);

        Bundle args = new Bundle();
        args.putString(LAST_USED_CUSTOM_DS_URL, lastUsedCustomDs);
        overrideDialog.setArguments(args);

        return overrideDialog;
    }

    private void setDsOverrideDialog(DsOverrideListener listener){
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        // getArguments() is non-null only when the fragment was made through newInstance.
        String lastUsedDsUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        setCancelable(false);

        // Kept in a field so the OK handler can read the edited text after the dialog is built.
        mAddress = (EditText) inflater.inflate(R.layout.ds_override_dialog, null);
        mAddress.setText(lastUsedDsUrl);
        builder.setView(mAddress)
                .setTitle("DS Override")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        DsOverrideListener listener = mListener;

                        Editable editAddress = mAddress.getText();

                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        DsOverrideListener listener = mListener;

                    }
                });

        return builder.create();
    }


}
