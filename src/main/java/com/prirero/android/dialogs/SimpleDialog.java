/*
 * Base for dialogs built from a title and a message. showSelf stores both and shows the fragment
 * under the tag the subclass names. onCreateDialog builds a Material alert dialog from them and
 * lets the subclass add to the builder before it is created. onSaveInstanceState keeps both so a
 * recreated fragment builds the same dialog.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import o.Localizer;

/** A dialog of a title and a message; subclasses add their buttons to the builder. */
public abstract class SimpleDialog extends DialogFragment {
    protected final Localizer trHelper = Localizer.INSTANCE;
    private String title;
    private String message;
    private static final String KEY_TITLE = "simple_dialog_title";
    private static final String KEY_MESSAGE = "simple_dialog_message";

    protected abstract void onBuilderConstructed(MaterialAlertDialogBuilder builder);

    public abstract String getDialogPrefixName();

    public void showSelf(FragmentManager fragmentManager, String title, String message) {
        this.title = title;
        this.message = message;
        show(fragmentManager, getDialogPrefixName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated instance starts with empty fields, so they are read back from the saved
        // state. On the first show, the values set by showSelf are used.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            message = savedInstanceState.getString(KEY_MESSAGE);
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext()).setTitle(title).setMessage(message);
        onBuilderConstructed(builder);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_MESSAGE, message);
    }
}
