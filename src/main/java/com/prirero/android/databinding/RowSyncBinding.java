/*
 * Gives typed access to a sync row's divider, image and title, with the root also exposed as
 * relativeLayout. inflate builds the tree and always passes it through bind, which looks up the
 * children in order and returns a holder or throws naming the first missing one. Fields are final
 * and set only by the private constructor.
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
 * Holds the views of the row_sync layout; the root must be a ConstraintLayout, since bind casts it
 * unchecked.
 */
public final class RowSyncBinding {
    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final ImageView image;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root, not by searching children.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final TextView title;

    private RowSyncBinding(@NonNull ConstraintLayout rootView, @NonNull View horizontalDivider,
            @NonNull ImageView image, @NonNull ConstraintLayout relativeLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.horizontalDivider = horizontalDivider;
        this.image = image;
        this.relativeLayout = relativeLayout;
        this.title = title;
    }

    @NonNull
    public static RowSyncBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.horizontalDivider;
            View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (horizontalDivider != null) {
                id = com.pspdfkit.R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    // This cast sits between the image and title checks, so a wrong root type
                    // throws ClassCastException even when title is missing.
                    ConstraintLayout relativeLayout = (ConstraintLayout) rootView;
                    id = com.pspdfkit.R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new RowSyncBinding((ConstraintLayout) rootView, horizontalDivider, image, relativeLayout, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RowSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied via addView afterwards; a true value requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.row_sync, parent, false);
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
