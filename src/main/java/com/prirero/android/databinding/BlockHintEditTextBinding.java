/*
 * Inflates a text-entry layout with a FrameLayout root and binds its input field and the wrapping
 * input layout. Inflate passes the root to bind, which looks up editText and then editTextInput
 * and throws naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a FrameLayout root holding a TextInputEditText and its TextInputLayout; both are guaranteed
 * non-null after bind.
 */
public final class BlockHintEditTextBinding {
    private final FrameLayout rootView;

    public final TextInputEditText editText;

    public final TextInputLayout editTextInput;

    public View getRoot() {
        return getRootView();
    }

    private BlockHintEditTextBinding(FrameLayout rootView, TextInputEditText editText, TextInputLayout editTextInput) {
        this.rootView = rootView;
        this.editText = editText;
        this.editTextInput = editTextInput;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static BlockHintEditTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockHintEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below so that bind
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(2131623985, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockHintEditTextBinding bind(View rootView) {
        // Kept only if editText is the missing view; otherwise it is overwritten with
        // R.id.editTextInput below.
        int id = R.id.editText;
        TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.editText);
        if (editText != null) {
            TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.editTextInput);
            if (editTextInput != null) {
                // The root cast throws ClassCastException if the layout root is not a FrameLayout.
                return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
            }
            id = R.id.editTextInput;
        }
        // For example, if editText is found but editTextInput is not, the message names the
        // editTextInput resource; editTextInput is never searched when editText is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
