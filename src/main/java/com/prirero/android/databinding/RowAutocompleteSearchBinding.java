package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowAutocompleteSearchBinding {

    private final LinearLayout rootView;

    public final TextView hint;
    public final TextView text;

    private RowAutocompleteSearchBinding(LinearLayout rootView, TextView hint, TextView text) {
        this.rootView = rootView;
        this.hint = hint;
        this.text = text;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowAutocompleteSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowAutocompleteSearchBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens on the next line, and
        // bind always receives the inflated row, not the parent.
        View view = inflater.inflate(2131624361, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowAutocompleteSearchBinding bind(View rootView) {
        // On a missing view, id holds the ID of that view when leaving the block.
        int id;
        missingId: {
            id = R.id.hint;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hint != null) {
                id = com.pspdfkit.R.id.text;
                TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new RowAutocompleteSearchBinding((LinearLayout) rootView, hint, text);
                }
                break missingId;
            }
        }
        // getResourceName turns the ID left in id into its full name. For example, if hint is
        // absent, the block is left before id changes, and the message names hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
