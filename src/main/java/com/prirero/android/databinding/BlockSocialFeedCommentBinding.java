/*
 * Binds a comment card whose root is a CardView and exposes its eleven child views as public final
 * fields. inflate creates the layout detached from any parent, attaches it only on request, and
 * passes the root to bind. bind resolves every child by ID in a fixed order and either builds the
 * binding in one step or throws, naming the first ID it could not find. Once built, a binding
 * never changes which views it refers to.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for BlockSocialFeedComment views.
 */
public final class BlockSocialFeedCommentBinding {
  /**
   * Root of the inflated layout; getRoot returns it as a plain View and getRootView as a CardView.
   */
  private final CardView rootView;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView btnExpand;

  /**
   * A view reference.
   */
  @NonNull
  public final Guideline gCenter;

  /**
   * A view reference.
   */
  @NonNull
  public final ImageView ivCommentImage;

  /**
   * A view reference.
   */
  @NonNull
  public final RoundedImageView ivProfile;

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
   * Private so instances only come from bind, which has already checked that none of these
   * arguments is null.
   */
  private BlockSocialFeedCommentBinding(final @NonNull CardView rootView,
      final @NonNull TextView btnExpand, final @NonNull Guideline gCenter,
      final @NonNull ImageView ivCommentImage, final @NonNull RoundedImageView ivProfile,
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
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so the parent can still supply layout params while
    // the caller chooses; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies exactly the view that was not
    // found.
    int id;
    // Falling out of this labelled block is the only way to reach the throw below; a full run
    // returns from inside it.
    missingId: {
      id = R.id.btnExpand;
      // findChildViewById yields null when no view with this ID exists beneath rootView; a view of
      // some other class fails the assignment with ClassCastException instead.
      TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      ImageView ivCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }

      // Typed as RoundedImageView, so the layout must use that class for this ID even though
      // ivCommentImage is a plain ImageView.
      id = R.id.ivProfile;
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last lookup: if tvTime and btnExpand were both missing, only btnExpand would be reported,
      // since checks stop at the first failure.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException, not the missing-view error.
      return new BlockSocialFeedCommentBinding((CardView) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message names
    // the view rather than a number.
    String missingResourceName = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
