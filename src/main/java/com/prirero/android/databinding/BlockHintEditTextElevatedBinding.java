/*
 * Inflates the card-rooted variant of the text-entry layout and binds the same two views, editText
 * and editTextInput, with the root typed as CardView. Inflate hands the root to bind, which checks
 * the two IDs in order and throws on the first one missing. Neither field is nullable once a
 * binding exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.cardview.widget.CardView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

/**
 * Same two child views as the plain hint-edit-text binding, but the root must be an
 * CardView, so the two bindings are not interchangeable on one layout.
 */
public final class BlockHintEditTextElevatedBinding {
    private final CardView rootView;

    public final TextInputEditText editText;

    public final TextInputLayout editTextInput;

    public View getRoot() {
        return getRootView();
    }

    private BlockHintEditTextElevatedBinding(CardView rootView, TextInputEditText editText, TextInputLayout editTextInput) {
        this.rootView = rootView;
        this.editText = editText;
        this.editTextInput = editTextInput;
    }

    public CardView getRootView() {
        return this.rootView;
    }

    public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call so the card root, not the parent, is bound;
        // a null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(2131623986, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockHintEditTextElevatedBinding bind(View rootView) {
        // Starts as the first looked-up ID so that a missing editText is reported without any
        // further assignment.
        int id = R.id.editText;
        TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.editText);
        if (editText != null) {
            TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.editTextInput);
            if (editTextInput != null) {
                // Casting to CardView throws ClassCastException for any other root type.
                return new BlockHintEditTextElevatedBinding((CardView) rootView, editText, editTextInput);
            }
            // Reached only when editText was found and editTextInput was not, so the thrown
            // message names editTextInput.
            id = R.id.editTextInput;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
