/*
 * Binds a feed-topic layout whose root is a ConstraintLayout and exposes twenty views as final
 * fields: nineteen children found by resource ID, plus the root under a second name. Either
 * inflate overload builds the tree and passes its root to bind. Bind looks the children up in the
 * same order the fields are declared and throws on the first ID it cannot find. Since the private
 * constructor is reached only from bind, every binding that exists holds all twenty views
 * non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.PlayerOverlayView;
import androidx.viewbinding.ViewBindings;

public final class BlockFeedTopicBinding {
    /**
     * Reading this through getRootView and reading the public tvMainLayout field give the same
     * instance, so a change made through either one affects one view.
     */
    private final ConstraintLayout rootView;

    public final TextView btnExpand;

    /**
     * Typed only as View because bind stores it without a cast, so any view class under this ID is
     * accepted; moderatorBarBlockLineSeparator is handled the same way.
     */
    public final View footerBlockLineSeparator;

    /**
     * A Guideline positions other ConstraintLayout children; bind still requires it, and a missing
     * one fails the whole bind like any other view.
     */
    public final Guideline gCenter;

    public final ImageView ivContextualMenu;

    public final ImageView ivImage;

    public final ImageView ivSupplementary;

    public final LinearLayout llAttachments;

    public final LinearLayout llFooterBlock;

    public final LinearLayout llInnerBlocks;

    public final LinearLayout llLeftActions;

    public final LinearLayout llModeratorFooter;

    public final LinearLayout llRightActions;

    public final View moderatorBarBlockLineSeparator;

    /**
     * Holds the view with ID pvVideo, cast to PlayerOverlayView; a view of any other class under
     * that ID makes bind throw ClassCastException.
     */
    public final PlayerOverlayView pvVideo;

    /**
     * A ConstraintLayout nested under the root; lookups search all descendants of the root, so
     * views inside nested containers like this one are still found.
     */
    public final ConstraintLayout rlImage;

    public final TextView tvDescription;

    public final ConstraintLayout tvMainLayout;

    public final TextView tvSupplementary;

    public final TextView tvTime;

    public final TextView tvTitle;

    /**
     * Callers that need only a plain View use this; getRootView keeps the ConstraintLayout type.
     */
    public View getRoot() {
        return getRootView();
    }

    /**
     * The arguments follow the field order and are stored unchanged, with no checks here. The
     * constructor relies on bind having already confirmed that each child exists and has the right
     * class.
     */
    private BlockFeedTopicBinding(ConstraintLayout rootView, TextView btnExpand, View footerBlockLineSeparator, Guideline gCenter, ImageView ivContextualMenu, ImageView ivImage, ImageView ivSupplementary, LinearLayout llAttachments, LinearLayout llFooterBlock, LinearLayout llInnerBlocks, LinearLayout llLeftActions, LinearLayout llModeratorFooter, LinearLayout llRightActions, View moderatorBarBlockLineSeparator, PlayerOverlayView pvVideo, ConstraintLayout rlImage, TextView tvDescription, ConstraintLayout tvMainLayout, TextView tvSupplementary, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.footerBlockLineSeparator = footerBlockLineSeparator;
        this.gCenter = gCenter;
        this.ivContextualMenu = ivContextualMenu;
        this.ivImage = ivImage;
        this.ivSupplementary = ivSupplementary;
        this.llAttachments = llAttachments;
        this.llFooterBlock = llFooterBlock;
        this.llInnerBlocks = llInnerBlocks;
        this.llLeftActions = llLeftActions;
        this.llModeratorFooter = llModeratorFooter;
        this.llRightActions = llRightActions;
        this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
        this.pvVideo = pvVideo;
        this.rlImage = rlImage;
        this.tvDescription = tvDescription;
        this.tvMainLayout = tvMainLayout;
        this.tvSupplementary = tvSupplementary;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root has no layout params from a container and is not
     * attached.
     */
    public static BlockFeedTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedTopicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the root itself is returned and can be bound. The
        // parent is still passed so layout params match the container.
        View root = inflater.inflate(2131623983, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nineteen nested checks, one per child ID. Any null stops the descent, records the failing ID
     * in the matching else branch and falls through to the single throw at the end. No partial
     * binding is ever returned.
     */
    public static BlockFeedTopicBinding bind(View rootView) {
        // Left unchanged only when btnExpand is the missing view; every deeper failure overwrites
        // it.
        int id = R.id.btnExpand;
        TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnExpand);
        if (btnExpand != null) {
            // No cast is applied, so this lookup cannot throw ClassCastException; only absence
            // fails it.
            View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, R.id.footerBlockLineSeparator);
            if (footerBlockLineSeparator != null) {
                Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gCenter);
                if (gCenter != null) {
                    ImageView ivContextualMenu = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivContextualMenu);
                    if (ivContextualMenu != null) {
                        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivImage);
                        if (ivImage != null) {
                            ImageView ivSupplementary = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSupplementary);
                            if (ivSupplementary != null) {
                                LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llAttachments);
                                if (llAttachments != null) {
                                    LinearLayout llFooterBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llFooterBlock);
                                    if (llFooterBlock != null) {
                                        LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llInnerBlocks);
                                        if (llInnerBlocks != null) {
                                            LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llLeftActions);
                                            if (llLeftActions != null) {
                                                LinearLayout llModeratorFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llModeratorFooter);
                                                if (llModeratorFooter != null) {
                                                    LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llRightActions);
                                                    if (llRightActions != null) {
                                                        View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, R.id.moderatorBarBlockLineSeparator);
                                                        if (moderatorBarBlockLineSeparator != null) {
                                                            // Cast to PlayerOverlayView; the layout must declare
                                                            // that exact class, or a subclass of it, under this
                                                            // ID.
                                                            PlayerOverlayView pvVideo = (PlayerOverlayView) ViewBindings.findChildViewById(rootView, R.id.pvVideo);
                                                            if (pvVideo != null) {
                                                                ConstraintLayout rlImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rlImage);
                                                                if (rlImage != null) {
                                                                    TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                                                                    if (tvDescription != null) {
                                                                        // tvMainLayout is the root itself rather than a
                                                                        // child lookup, so it needs no null check but does
                                                                        // require the root to be a ConstraintLayout; the same
                                                                        // object is passed twice to the constructor.
                                                                        ConstraintLayout tvMainLayout = (ConstraintLayout) rootView;
                                                                        // The lookups resume after the root is taken as
                                                                        // tvMainLayout; that step sets no id because the
                                                                        // root cast cannot produce null.
                                                                        TextView tvSupplementary = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSupplementary);
                                                                        if (tvSupplementary != null) {
                                                                            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                                                            if (tvTime != null) {
                                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                                if (tvTitle != null) {
                                                                                    // Reached only when all nineteen child lookups
                                                                                    // succeeded; the root cast throws ClassCastException
                                                                                    // if the root is not a ConstraintLayout.
                                                                                    return new BlockFeedTopicBinding((ConstraintLayout) rootView, btnExpand, footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivSupplementary, llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter, llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvDescription, tvMainLayout, tvSupplementary, tvTime, tvTitle);
                                                                                }
                                                                                // Reached only when tvTitle is missing, since the
                                                                                // return above ends the path where it was found.
                                                                                id = R.id.tvTitle;
                                                                            } else {
                                                                                id = R.id.tvTime;
                                                                            }
                                                                        } else {
                                                                            id = R.id.tvSupplementary;
                                                                        }
                                                                    } else {
                                                                        id = R.id.tvDescription;
                                                                    }
                                                                } else {
                                                                    id = R.id.rlImage;
                                                                }
                                                            } else {
                                                                id = R.id.pvVideo;
                                                            }
                                                        } else {
                                                            id = R.id.moderatorBarBlockLineSeparator;
                                                        }
                                                    } else {
                                                        id = R.id.llRightActions;
                                                    }
                                                } else {
                                                    id = R.id.llModeratorFooter;
                                                }
                                            } else {
                                                id = R.id.llLeftActions;
                                            }
                                        } else {
                                            id = R.id.llInnerBlocks;
                                        }
                                    } else {
                                        id = R.id.llFooterBlock;
                                    }
                                } else {
                                    id = R.id.llAttachments;
                                }
                            } else {
                                id = R.id.ivSupplementary;
                            }
                        } else {
                            id = R.id.ivImage;
                        }
                    } else {
                        id = R.id.ivContextualMenu;
                    }
                } else {
                    id = R.id.gCenter;
                }
            } else {
                id = R.id.footerBlockLineSeparator;
            }
        }
        // For example, if btnExpand through llInnerBlocks are found but llLeftActions is not, id
        // holds R.id.llLeftActions and getResourceName turns it into the full name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
