/*
 * Binds an image block layout with a RelativeLayout root, exposing a rounded image and a title
 * text view. Inflate passes the root to bind, which requires both children and throws naming the
 * first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBindings;

public final class BlockImageBinding {
    private final RelativeLayout rootView;

    /**
     * Found by the snake-case ID block_image; blockTitle likewise comes from block_title.
     */
    public final RoundedImageView blockImage;

    public final TextView blockTitle;

    public View getRoot() {
        return getRootView();
    }

    private BlockImageBinding(RelativeLayout rootView, RoundedImageView blockImage, TextView blockTitle) {
        this.rootView = rootView;
        this.blockImage = blockImage;
        this.blockTitle = blockTitle;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static BlockImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131623987, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockImageBinding bind(View rootView) {
        // Reported as missing only if block_image is absent; block_title is never searched in that
        // case.
        int id = R.id.block_image;
        RoundedImageView blockImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.block_image);
        if (blockImage != null) {
            TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.block_title);
            if (blockTitle != null) {
                // The root must be a RelativeLayout, or the cast throws ClassCastException.
                return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
            }
            id = R.id.block_title;
        }
        // For example, a layout with block_image but no block_title throws with the block_title
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
