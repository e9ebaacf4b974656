/*
 * Holds typed references to the views of a profile row: a background image with overlay, a rounded
 * image, subtitle and title, inside a container that is the root itself. inflate creates the tree
 * and always routes it through bind, which verifies each required child in order and throws on the
 * first absent one, naming it. After construction the references are fixed, so one instance stays
 * tied to one inflated view tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the row_spotman_new_profile layout; the root must be a FrameLayout, and image
 * must be an RoundedImageView or the cast in bind throws ClassCastException.
 */
public final class RowSpotmanNewProfileBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final View backgroundOverlay;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundedImageView image;

    /**
     * Set by bind to the root view cast to FrameLayout, so it is the same object getRootView
     * returns.
     */
    @NonNull
    public final FrameLayout profileContainer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private RowSpotmanNewProfileBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
            @NonNull RoundedImageView image, @NonNull FrameLayout profileContainer,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlay = backgroundOverlay;
        this.image = image;
        this.profileContainer = profileContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static RowSpotmanNewProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backgroundImage;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage != null) {
                id = R.id.backgroundOverlay;
                // Kept as a plain View without a cast, so any view type with this ID satisfies it.
                View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
                if (backgroundOverlay != null) {
                    id = com.pspdfkit.R.id.image;
                    RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        // This root cast runs before subtitle and title are checked, so a root of
                        // the wrong type fails with ClassCastException ahead of any missing-view
                        // error for those two.
                        FrameLayout profileContainer = (FrameLayout) rootView;
                        id = R.id.subtitle;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            id = com.pspdfkit.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new RowSpotmanNewProfileBinding((FrameLayout) rootView, backgroundImage, backgroundOverlay, image, profileContainer, subtitle, title);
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
    public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSpotmanNewProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding manually lets the parent supply layout
        // parameters while the caller decides whether to attach; true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.row_spotman_new_profile, parent, false);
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
    public final FrameLayout getRootView() {
        return rootView;
    }
}
