package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.vattenfall.prirero.R;

import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the PDF loading layout. The root is a FrameLayout and its only child looked up
 * is the progress bar.
 */
public final class FragmentLoadPdfBinding {
    private final FrameLayout rootView;

    public final ProgressBar progressBar;

    private FragmentLoadPdfBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final FrameLayout getRootView() {
        return rootView;
    }

    public static FragmentLoadPdfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoadPdfBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates unattached so that root is the FrameLayout itself; attaching is
        // done by the addView below.
        View root = inflater.inflate(2131624117, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoadPdfBinding bind(View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new FragmentLoadPdfBinding((FrameLayout) rootView, progressBar);
        }
        // Reached only when the progress bar lookup finds nothing; the message shows the id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
