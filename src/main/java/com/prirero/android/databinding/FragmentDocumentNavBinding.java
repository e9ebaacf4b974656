/*
 * Binds the document screen layout, whose RelativeLayout root also serves as the spinner
 * container, alongside a button container, a progress bar and a LinearLayout toolbar. Both inflate
 * methods end in bind, which looks up the three child IDs in order and throws on the first missing
 * one. containerWithSpinner needs no lookup; it is the root itself, so a returned binding has two
 * fields that point at one view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDocumentNavBinding {

    private final RelativeLayout rootView;

    public final LinearLayout buttonContainer;

    /**
     * Refers to the same object as rootView, so changes through either field affect a single view.
     */
    public final RelativeLayout containerWithSpinner;

    public final ProgressBar loadingProgressBar;

    /**
     * Despite the name, this is a LinearLayout rather than a Toolbar class; the view under this ID
     * must be a LinearLayout.
     */
    public final LinearLayout toolbar;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentDocumentNavBinding(
            RelativeLayout rootView,
            LinearLayout buttonContainer,
            RelativeLayout containerWithSpinner,
            ProgressBar loadingProgressBar,
            LinearLayout toolbar
    ) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.containerWithSpinner = containerWithSpinner;
        this.loadingProgressBar = loadingProgressBar;
        this.toolbar = toolbar;
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    public static FragmentDocumentNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDocumentNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root; a non-null parent is required
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_document_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentDocumentNavBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // The root layout itself serves as the spinner container.
            RelativeLayout containerWithSpinner = (RelativeLayout) rootView;

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root was already cast once above, so this cast cannot fail here.
            return new FragmentDocumentNavBinding((RelativeLayout) rootView, buttonContainer, containerWithSpinner, loadingProgressBar, toolbar);
        }
        // Reached only through a break, with id naming the missing view, such as
        // loading_progressBar when only button_container was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
