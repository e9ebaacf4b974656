/*
 * Wraps one inflated feed item whose root is a ConstraintLayout and exposes nine of its child
 * views as final fields, so callers can fill in text, images and actions without repeated lookups.
 * Either inflate overload builds the view tree and passes its root to bind. Bind finds each child
 * by resource ID in a fixed order and throws at the first missing one. Since the constructor is
 * private and only bind calls it, a binding that exists holds every view non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockFeedInlineBinding {
    /**
     * Private, and read through getRootView typed as ConstraintLayout; getRoot returns the same
     * object widened to View.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivCommentImage;

    /**
     * Filled from the view with ID ivProfile, which bind holds under the local name
     * avatarImageView; the field name follows the ID, not that local.
     */
    public final RoundedImageView ivProfile;

    public final LinearLayout llActions;

    public final LinearLayout llInnerBlocks;

    public final ImageView playFullScreenVideo;

    public final ConstraintLayout rlImage;

    public final TextView tvComment;

    public final TextView tvName;

    public final TextView tvTime;

    public View getRoot() {
        return getRootView();
    }

    private BlockFeedInlineBinding(ConstraintLayout rootView, ImageView ivCommentImage, RoundedImageView ivProfile, LinearLayout llActions, LinearLayout llInnerBlocks, ImageView playFullScreenVideo, ConstraintLayout rlImage, TextView tvComment, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llActions = llActions;
        this.llInnerBlocks = llInnerBlocks;
        this.playFullScreenVideo = playFullScreenVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * With no parent the root gets no layout params from a container and stays unattached.
     */
    public static BlockFeedInlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedInlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens separately below, so the value handed to bind is the inflated root
        // rather than the parent.
        View root = inflater.inflate(2131623982, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup returns null when no view with that ID is under the root, and each cast throws
     * ClassCastException if the found view has another class. Each nesting level checks one view,
     * so only the first missing view is reported and later IDs are never searched.
     */
    public static BlockFeedInlineBinding bind(View rootView) {
        // The ID of the first lookup, kept if that lookup fails; each else branch below overwrites
        // it with the ID that failed, so it names the missing view whenever the throw is reached.
        int id = R.id.ivCommentImage;
        ImageView ivCommentImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCommentImage);
        if (ivCommentImage != null) {
            RoundedImageView avatarImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.ivProfile);
            if (avatarImageView != null) {
                LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llActions);
                if (llActions != null) {
                    LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llInnerBlocks);
                    if (llInnerBlocks != null) {
                        ImageView playFullScreenVideo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.playFullScreenVideo);
                        if (playFullScreenVideo != null) {
                            ConstraintLayout rlImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rlImage);
                            if (rlImage != null) {
                                TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvComment);
                                if (tvComment != null) {
                                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
                                    if (tvName != null) {
                                        TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                        if (tvTime != null) {
                                            // The root is cast rather than looked up, so bind
                                            // requires the root itself to be a ConstraintLayout and
                                            // throws ClassCastException otherwise.
                                            return new BlockFeedInlineBinding((ConstraintLayout) rootView, ivCommentImage, avatarImageView, llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment, tvName, tvTime);
                                        }
                                        id = R.id.tvTime;
                                    } else {
                                        id = R.id.tvName;
                                    }
                                } else {
                                    id = R.id.tvComment;
                                }
                            } else {
                                id = R.id.rlImage;
                            }
                        } else {
                            id = R.id.playFullScreenVideo;
                        }
                    } else {
                        id = R.id.llInnerBlocks;
                    }
                } else {
                    id = R.id.llActions;
                }
            } else {
                id = R.id.ivProfile;
            }
        }
        // For example, if the first five views are found but rlImage is not, id holds R.id.rlImage
        // and the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
