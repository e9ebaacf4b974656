/*
 * Binds a profile row layout with background image, overlay, rounded image, subtitle and title,
 * rooted in a RelativeLayout. inflate builds the view tree and passes it to bind, which checks
 * each required child in sequence and either returns a holder whose final fields point at those
 * views or throws naming the first missing one. No field besides rootView refers to the root.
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

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the row_spotman_profile layout; the root must be a RelativeLayout, and the
 * view with the image ID must be an RoundedImageView.
 */
public final class RowSpotmanProfileBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final View backgroundOverlay;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private RowSpotmanProfileBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
            @NonNull RoundedImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlay = backgroundOverlay;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static RowSpotmanProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backgroundImage;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage != null) {
                id = R.id.backgroundOverlay;
                // Any view type is accepted for the overlay, since the result is not cast.
                View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
                if (backgroundOverlay != null) {
                    id = com.pspdfkit.R.id.image;
                    RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.subtitle;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            id = com.pspdfkit.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The RelativeLayout cast comes only after all five children are
                                // found, so a missing child is reported before a wrong root type.
                                return new RowSpotmanProfileBinding((RelativeLayout) rootView, backgroundImage, backgroundOverlay, image, subtitle, title);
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
    public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSpotmanProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; addView below attaches it only on request, and a
        // null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.row_spotman_profile, parent, false);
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
