/*
 * Binds the e-mail activation landing layout: a LinearLayout root holding a button and two
 * TextViews. The inflate methods build the tree and call bind, which looks up the three IDs in
 * order and builds the binding only when all are present, so none of its fields is null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationLandingBinding {

    private final LinearLayout rootView;

    public final Button button;

    public final TextView description;

    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentEmailActivationLandingBinding(
            LinearLayout rootView,
            Button button,
            TextView description,
            TextView title
    ) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.title = title;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static FragmentEmailActivationLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailActivationLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root; a non-null parent is needed
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_email_activation_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentEmailActivationLandingBinding bind(View rootView) {
        int id;
        missingId: {
            // Same ID as the activation form's button, but it is resolved within this layout's
            // tree only.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The title ID comes from another package's R class rather than the app's own, so the
            // layout must use that ID.
            id = com.pspdfkit.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentEmailActivationLandingBinding((LinearLayout) rootView, button, description, title);
        }
        // For example, a layout lacking description fails after the button lookup, and the message
        // names description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
