package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vattenfall.prirero.R;

import o.AvatarImageView;
import o.RootLayout;
import o.TopOfView;
import views.ViewFinder;

/**
 * A view binding for BlockText views.
 */
public final class BlockTextBinding {
  private final RootLayout rootView;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView blockBody;

  /**
   * A view reference.
   */
  @NonNull
  public final AvatarImageView blockLeftImage;

  /**
   * A view reference.
   */
  @NonNull
  public final AvatarImageView blockRightImage;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView blockSubtitle;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView blockTitle;

  /**
   * A view reference.
   */
  @NonNull
  public final ImageView blockTitleImage;

  /**
   * A view reference.
   */
  @NonNull
  public final View colouredSideTag;

  /**
   * A view reference.
   */
  @NonNull
  public final TopOfView leftBarrier;

  /**
   * A view reference.
   */
  @NonNull
  public final LinearLayout llTexts;

  /**
   * Private so that every instance comes from bind, which rejects any missing view before
   * construction.
   */
  private BlockTextBinding(final @NonNull RootLayout rootView,
      final @NonNull TextView blockBody, final @NonNull AvatarImageView blockLeftImage,
      final @NonNull AvatarImageView blockRightImage, final @NonNull TextView blockSubtitle,
      final @NonNull TextView blockTitle, final @NonNull ImageView blockTitleImage,
      final @NonNull View colouredSideTag, final @NonNull TopOfView leftBarrier,
      final @NonNull LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RootLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Parent, which may be null, is passed only for layout params; the inflater does not attach.
    View root = inflater.inflate(2131624004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups are checked in order; the first missing one decides the id reported below.
    missingId: {
      id = R.id.block_body;
      TextView blockBody = ViewFinder.findChildViewById(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      AvatarImageView blockLeftImage = ViewFinder.findChildViewById(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      AvatarImageView blockRightImage = ViewFinder.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewFinder.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewFinder.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = ViewFinder.findChildViewById(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      // Bound as a plain View, so any view type carrying this id is accepted.
      View colouredSideTag = ViewFinder.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      TopOfView leftBarrier = ViewFinder.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = ViewFinder.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      // The root must be a RootLayout; BlockTextElevatedBinding reuses this bind on a nested view,
      // so that nested view must also be a RootLayout.
      return new BlockTextBinding((RootLayout) rootView, blockBody, blockLeftImage, blockRightImage,
          blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier, llTexts);
    }
    // The id is turned into its resource name so the exception says which view the layout lacks.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
