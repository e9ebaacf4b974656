package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vattenfall.prirero.R;

import o.AvatarImageView;
import views.BlockContainer;
import o.CenterView;
import views.CommentImageView;
import views.ViewFinder;

/**
 * A view binding for BlockSocialFeedComment views.
 */
public final class BlockSocialFeedCommentBinding {
  private final BlockContainer rootView;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView btnExpand;

  /**
   * A view reference.
   */
  @NonNull
  public final CenterView gCenter;

  /**
   * A view reference.
   */
  @NonNull
  public final CommentImageView ivCommentImage;

  /**
   * A view reference.
   */
  @NonNull
  public final AvatarImageView ivProfile;

  /**
   * A view reference.
   */
  @NonNull
  public final LinearLayout llAttachments;

  /**
   * A view reference.
   */
  @NonNull
  public final LinearLayout llLeftActions;

  /**
   * A view reference.
   */
  @NonNull
  public final LinearLayout llRightActions;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView tvComment;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView tvInfo;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView tvName;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Private so that every instance comes from bind, where each of the eleven views has already
   * been checked for null.
   */
  private BlockSocialFeedCommentBinding(final @NonNull BlockContainer rootView,
      final @NonNull TextView btnExpand, final @NonNull CenterView gCenter,
      final @NonNull CommentImageView ivCommentImage, final @NonNull AvatarImageView ivProfile,
      final @NonNull LinearLayout llAttachments, final @NonNull LinearLayout llLeftActions,
      final @NonNull LinearLayout llRightActions, final @NonNull TextView tvComment,
      final @NonNull TextView tvInfo, final @NonNull TextView tvName,
      final @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public BlockContainer getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; passing false keeps the inflater from attaching, so
    // addView below is the single attach step.
    View root = inflater.inflate(2131624002, parent, false);
    // With the one-argument inflate, parent is null and attachToParent is false, so addView is
    // never reached with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, so the error names only that
    // first absent id even when several are missing.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = ViewFinder.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      CenterView gCenter = ViewFinder.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      CommentImageView ivCommentImage = ViewFinder.findChildViewById(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AvatarImageView ivProfile = ViewFinder.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewFinder.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewFinder.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewFinder.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewFinder.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewFinder.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a BlockContainer; any other root type throws
      // ClassCastException, not the missing-view error.
      return new BlockSocialFeedCommentBinding((BlockContainer) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // Reaching this line means a lookup returned null; id holds the id of the view that failed.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
