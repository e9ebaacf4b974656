/*
 * Gives typed access to a row with a badge, divider, image, subtitle and title, plus the root.
 * Callers get an instance only through inflate or bind; inflate builds the view tree and passes it
 * to bind, which looks up each child in a fixed order and fails fast on the first one absent. The
 * relativeLayout field and rootView are the same object, the root cast to ConstraintLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the row_spotman_item layout; the root must be a ConstraintLayout, since bind casts
 * it unchecked.
 */
public final class RowSpotmanItemBinding {
    @NonNull
    public final TextView badge;

    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final ImageView image;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child lookup: bind assigns the root itself here, so it always equals rootView.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private RowSpotmanItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
            @NonNull View horizontalDivider, @NonNull ImageView image,
            @NonNull ConstraintLayout relativeLayout, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.horizontalDivider = horizontalDivider;
        this.image = image;
        this.relativeLayout = relativeLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static RowSpotmanItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge != null) {
                id = R.id.horizontalDivider;
                View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
                if (horizontalDivider != null) {
                    id = com.pspdfkit.R.id.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        // This cast happens once image is found and before subtitle is checked; a
                        // root that is not a ConstraintLayout throws ClassCastException here, even
                        // if later children are missing.
                        ConstraintLayout relativeLayout = (ConstraintLayout) rootView;
                        id = R.id.subtitle;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            id = com.pspdfkit.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new RowSpotmanItemBinding((ConstraintLayout) rootView, badge, horizontalDivider, image, relativeLayout, subtitle, title);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RowSpotmanItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSpotmanItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the view is added with addView below
        // only when requested, so a null parent must come with false.
        View root = inflater.inflate(R.layout.row_spotman_item, parent, false);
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
