/*
 * Shows a modal dialog that asks for a diagnostic password and calls back a listener when the text
 * matches an entry in a fixed list. newInstance hands the listener to the fragment, and
 * onCreateDialog builds the dialog. The dialog's title and message come from Localizer keys, and
 * its OK handler does the check.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import java.util.Arrays;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Localizer;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    public interface PasswordMatchListener{
        void onPasswordMatched(Context context);
    }

    private PasswordMatchListener mListener;
    private String mEnteredPassword;

    /**
     * The candidates that the entered text is compared against. Matching uses String.equals, so it
     * is exact and case-sensitive.
     */
    private List<String> passwords = Arrays.asList("DIAGNOSTIC_PASSWORD_1", "DIAGNOSTIC_PASSWORD_2", "DIAGNOSTIC_PASSWORD_3");

    /**
     * The listener is held in an instance field, not in the arguments Bundle. Only instances made
     * here have it set.
     */
    public static DiagnosticSignInDialogFragment newInstance(PasswordMatchListener listener){
        DiagnosticSignInDialogFragment dialogFragment = new DiagnosticSignInDialogFragment();
        dialogFragment.setMatchedPasswordListener(listener);
        return dialogFragment;
    }

    private void setMatchedPasswordListener(PasswordMatchListener listener){
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Localizer stringResolver = Localizer.getInstance();
        // Turns off dismissal by back press or outside touch, so only the OK or Cancel buttons
        // close the dialog.
        setCancelable(false);

        // The layout's root is cast straight to EditText, so the view it inflates must be an
        // EditText itself.
        final EditText input = (EditText) inflater.inflate(R.layout.diagnostic_signin_dialog, null);
        builder.setView(input)
                .setTitle(stringResolver.getString("diagnostic.validation.alert.title"))
                .setMessage(stringResolver.getString("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mEnteredPassword = input.getText().toString();
                        // Both conditions must hold. A wrong password, or a missing listener,
                        // closes the dialog silently with no feedback.
                        if (passwords.contains(mEnteredPassword) && mListener!=null){
                            mListener.onPasswordMatched(getContext());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel only dismisses the dialog, which is the builder's default for a
                    // button click.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });

        return builder.create();
    }
}
