/*
 * Binds a section header row whose only looked-up child is a title text view. inflate creates the
 * tree and hands it to bind, which treats the root as a ConstraintLayout and requires the title to
 * exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanSectionHeaderBinding {
    /**
     * Assigned from the root itself in bind, so it is the same object as rootView.
     */
    public final ConstraintLayout linearLayout2;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private RowSpotmanSectionHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout linearLayout2, @NonNull TextView title) {
        this.rootView = rootView;
        this.linearLayout2 = linearLayout2;
        this.title = title;
    }

    @NonNull
    public static RowSpotmanSectionHeaderBinding bind(@NonNull View rootView) {
        ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
            return new RowSpotmanSectionHeaderBinding((ConstraintLayout) rootView, linearLayout2, title);
        } else {
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @NonNull
    public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, not by the inflater, and only when attachToParent is
        // true.
        View root = inflater.inflate(com.vattenfall.prirero.R.layout.row_spotman_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
