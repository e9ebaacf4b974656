package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowHeadingBinding {

    private final RelativeLayout rootView;

    public final TextView badge;
    public final ImageView image;
    public final ImageView imageArrow;
    public final TextView title;

    private RowHeadingBinding(RelativeLayout rootView, TextView badge, ImageView image,
            ImageView imageArrow, TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.image = image;
        this.imageArrow = imageArrow;
        this.title = title;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return getRootView();
    }

    public static RowHeadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowHeadingBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params to the inflated row, but the row is only added to the
        // parent when attachToParent is true.
        View view = inflater.inflate(2131624369, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowHeadingBinding bind(View rootView) {
        // On a missing view, id holds the ID of that view when leaving the block.
        int id;
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge != null) {
                // As with each lookup, id is set first, so a failure here leaves this ID for the
                // error message.
                id = com.pspdfkit.R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.image_arrow;
                    ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageArrow != null) {
                        id = com.pspdfkit.R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // Casting the root throws ClassCastException if it is not a
                            // RelativeLayout, even when all four children are found.
                            return new RowHeadingBinding((RelativeLayout) rootView, badge, image, imageArrow, title);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: if badge and image are found but image_arrow is not, id holds the image_arrow
        // ID, title is skipped, and the message names image_arrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
