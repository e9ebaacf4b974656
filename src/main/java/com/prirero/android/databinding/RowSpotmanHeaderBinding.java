/*
 * Binds the row_spotman_header layout to typed references for its image and title views, so
 * callers reach them without repeated lookups. Both inflate overloads create the view tree and
 * hand it to bind, which checks that both children exist before building the holder. The fields
 * are set once in the private constructor and never change.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;

import androidx.viewbinding.ViewBindings;

public final class RowSpotmanHeaderBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private RowSpotmanHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static RowSpotmanHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new RowSpotmanHeaderBinding((RelativeLayout) rootView, image, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RowSpotmanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSpotmanHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build layout parameters; attaching happens
        // separately below, and attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(com.vattenfall.prirero.R.layout.row_spotman_header, parent, false);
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
    public final RelativeLayout getRootView() {
        return rootView;
    }
}
