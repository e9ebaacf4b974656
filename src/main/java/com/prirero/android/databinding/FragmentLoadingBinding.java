/*
 * Binds the loading layout, a LinearLayout root with a cancel button, two progress bars and two
 * text views. inflate creates the tree unattached, optionally adds it to the parent and passes it
 * to bind. bind finds each child in a fixed order and throws with the name of the first missing
 * id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pspdfkit.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoadingBinding {
    private final LinearLayout rootView;

    public final Button cancelButton;

    public final ProgressBar definiteCircleBar;

    public final ProgressBar loadingProgressBar;

    public final TextView loadingTitle;

    public final TextView progressText;

    private FragmentLoadingBinding(
        LinearLayout rootView,
        Button cancelButton,
        ProgressBar definiteCircleBar,
        ProgressBar loadingProgressBar,
        TextView loadingTitle,
        TextView progressText
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.definiteCircleBar = definiteCircleBar;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingTitle = loadingTitle;
        this.progressText = progressText;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static FragmentLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoadingBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches, so the result is the layout root. addView needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(2131624118, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoadingBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // The block leaves id holding the id of the failed lookup. Example: if loading_title is
        // absent, the first three lookups succeed, id is loading_title's id at the break, and
        // progress_text is never looked up.
        missingId: {
            // Only this id is read from the imported R class. Every later id uses the fully
            // qualified R class.
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // From here on the ids come from com.vattenfall.prirero.R, written out in full because
            // the imported R is another class.
            id = com.vattenfall.prirero.R.id.definite_circle_bar;
            ProgressBar definiteCircleBar = ViewBindings.findChildViewById(rootView, id);
            if (definiteCircleBar == null) {
                break missingId;
            }

            id = com.vattenfall.prirero.R.id.loading_progressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = com.vattenfall.prirero.R.id.loading_title;
            TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
            if (loadingTitle == null) {
                break missingId;
            }

            id = com.vattenfall.prirero.R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all five
            // children were found.
            return new FragmentLoadingBinding((LinearLayout) rootView, cancelButton,
                definiteCircleBar, loadingProgressBar, loadingTitle, progressText);
        }
        // The name is resolved through the root's Resources, so an id from either R class gives
        // its own package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
