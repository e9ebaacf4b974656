/*
 * Binds a text row with body, image placeholder, subtitle and title inside a ConstraintLayout
 * root. inflate creates the view tree and delegates to bind, which requires all four children and
 * reports the first absent one by resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowTextApiBinding {
    @NonNull
    public final TextView body;

    @NonNull
    public final ImageView imagePlace;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private RowTextApiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
            @NonNull ImageView imagePlace, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.imagePlace = imagePlace;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static RowTextApiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.body;
            // Each cast assumes the view type in the layout; a view with the right ID but the
            // wrong class throws ClassCastException rather than the missing-view error.
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = com.vattenfall.prirero.R.id.image_place;
                ImageView imagePlace = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imagePlace != null) {
                    id = com.vattenfall.prirero.R.id.subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The root cast is unchecked; a root that is not a ConstraintLayout throws
                            // ClassCastException.
                            return new RowTextApiBinding((ConstraintLayout) rootView, body, imagePlace, subtitle, title);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(com.vattenfall.prirero.R.layout.row_text_api, parent, false);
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
