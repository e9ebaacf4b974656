/*
 * Binds a feed comment layout: inflate creates the view tree, and bind resolves twenty required
 * views by id under a ConstraintLayout root, storing each in a public final field of the matching
 * widget type. Lookups run in a fixed order, and the first one that comes back null aborts binding
 * with a NullPointerException naming that resource. The root itself is cast partway through the
 * sequence and is stored twice, as rootView and as tvMainLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.PlayerOverlayView;
import androidx.viewbinding.ViewBindings;

public final class BlockFeedCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as tvMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExpand;

  /**
   * Typed as plain View because its lookup result is stored without a cast; the same holds for
   * moderatorBarBlockLineSeparator.
   */
  @NonNull
  public final View footerBlockLineSeparator;

  /**
   * A constraint Guideline, found and stored like the visible children; binding fails if it is
   * absent.
   */
  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final ImageView ivContextualMenu;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final ImageView ivSupplementary;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llFooterBlock;

  @NonNull
  public final LinearLayout llInnerBlocks;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llModeratorFooter;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final View moderatorBarBlockLineSeparator;

  /**
   * The lookup for this id is cast to PlayerOverlayView, so a view of a different type under that
   * id fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final PlayerOverlayView pvVideo;

  /**
   * A child ConstraintLayout separate from the root, unlike tvMainLayout.
   */
  @NonNull
  public final ConstraintLayout rlImage;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvInfo;

  /**
   * Not a separate child: bind passes the cast root for both this field and rootView, so both
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tvMainLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSupplementary;

  /**
   * Parameters are taken in the same order that bind passes them. Several share a type (TextView,
   * LinearLayout, ImageView, View), so swapping two arguments would still compile and bind the
   * wrong views to the wrong fields.
   */
  private BlockFeedCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnExpand,
      @NonNull View footerBlockLineSeparator, @NonNull Guideline gCenter,
      @NonNull ImageView ivContextualMenu, @NonNull ImageView ivImage,
      @NonNull RoundedImageView ivProfile, @NonNull ImageView ivSupplementary,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llFooterBlock,
      @NonNull LinearLayout llInnerBlocks, @NonNull LinearLayout llLeftActions,
      @NonNull LinearLayout llModeratorFooter, @NonNull LinearLayout llRightActions,
      @NonNull View moderatorBarBlockLineSeparator, @NonNull PlayerOverlayView pvVideo,
      @NonNull ConstraintLayout rlImage, @NonNull TextView tvComment, @NonNull TextView tvInfo,
      @NonNull ConstraintLayout tvMainLayout, @NonNull TextView tvName,
      @NonNull TextView tvSupplementary) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivProfile = ivProfile;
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
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvMainLayout = tvMainLayout;
    this.tvName = tvName;
    this.tvSupplementary = tvSupplementary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent.addView runs only when attachToParent is true, and a null parent
    // then fails with NullPointerException.
    View root = inflater.inflate(2131623980, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    TextView btnExpand;
    View footerBlockLineSeparator;
    Guideline gCenter;
    ImageView ivContextualMenu;
    ImageView ivImage;
    RoundedImageView ivProfile;
    ImageView ivSupplementary;
    LinearLayout llAttachments;
    LinearLayout llFooterBlock;
    LinearLayout llInnerBlocks;
    LinearLayout llLeftActions;
    LinearLayout llModeratorFooter;
    LinearLayout llRightActions;
    View moderatorBarBlockLineSeparator;
    PlayerOverlayView pvVideo;
    ConstraintLayout rlImage;
    TextView tvComment;
    TextView tvInfo;
    TextView tvName;
    TextView tvSupplementary;

    int id;
    // Every failed lookup breaks out here with id set to that view's id; only a run where all
    // twenty lookups succeed reaches the constructor call.
    missingId: {
      id = R.id.btnExpand;
      btnExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      // No cast is applied because the field is typed View, so a view of any type with this id is
      // accepted.
      footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ivContextualMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // A view with this id that is not a RoundedImageView causes ClassCastException here instead
      // of the missing-view exception.
      ivProfile = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ivSupplementary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      llFooterBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      llModeratorFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      // Also uncast, matching its View-typed field.
      moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      pvVideo = (PlayerOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      // rlImage is a child ConstraintLayout and is distinct from the root, which is cast separately
      // below.
      rlImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvComment;
      tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast between the tvInfo and tvName lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here even if tvName or
      // tvSupplementary is also missing, while views missing earlier in the sequence are still
      // reported first.
      ConstraintLayout rootRootLayout = (ConstraintLayout) rootView;

      id = R.id.tvName;
      tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSupplementary;
      tvSupplementary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupplementary == null) {
        break missingId;
      }

      // rootRootLayout appears twice, filling both rootView and tvMainLayout. The argument order
      // must match the constructor parameter list exactly.
      return new BlockFeedCommentBinding(rootRootLayout, btnExpand, footerBlockLineSeparator,
          gCenter, ivContextualMenu, ivImage, ivProfile, ivSupplementary, llAttachments,
          llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter, llRightActions,
          moderatorBarBlockLineSeparator, pvVideo, rlImage, tvComment, tvInfo, rootRootLayout,
          tvName, tvSupplementary);
    }
    // For example, if all lookups through tvInfo succeed and tvName is absent, id holds
    // R.id.tvName and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
