/*
 * Binds a text block rooted in a ConstraintLayout: title, subtitle and body texts, a title image,
 * left and right rounded images, a coloured side tag, a barrier and a linear layout that groups
 * the texts. inflate creates the layout detached, attaches it only on request and passes the root
 * to bind. bind finds each of the nine children by ID in order and stops with an error at the
 * first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vattenfall.prirero.R;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for BlockText views.
 */
public final class BlockTextBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout for getRootView and as View for
   * getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView blockBody;

  /**
   * A view reference.
   */
  @NonNull
  public final RoundedImageView blockLeftImage;

  /**
   * A view reference.
   */
  @NonNull
  public final RoundedImageView blockRightImage;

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
  public final Barrier leftBarrier;

  /**
   * A view reference.
   */
  @NonNull
  public final LinearLayout llTexts;

  /**
   * Private; every argument has been null-checked by bind before it gets here.
   */
  private BlockTextBinding(final @NonNull ConstraintLayout rootView,
      final @NonNull TextView blockBody, final @NonNull RoundedImageView blockLeftImage,
      final @NonNull RoundedImageView blockRightImage, final @NonNull TextView blockSubtitle,
      final @NonNull TextView blockTitle, final @NonNull ImageView blockTitleImage,
      final @NonNull View colouredSideTag, final @NonNull Barrier leftBarrier,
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
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so it can supply layout params, then attached only when
    // attachToParent is true; true needs a non-null parent.
    View root = inflater.inflate(2131624004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextBinding bind(@NonNull View rootView) {
    // Always set to the ID about to be searched, so a failed lookup leaves the missing view's ID
    // here.
    int id;
    // Each null lookup leaves this block early; only a complete pass reaches the return.
    missingId: {
      id = R.id.block_body;
      TextView blockBody = ViewBindings.findChildViewById(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      // Left and right images share the RoundedImageView type, so swapping their IDs in the layout
      // would still bind without error.
      RoundedImageView blockLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      RoundedImageView blockRightImage = ViewBindings.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      // Kept as a plain View, so any view class with this ID binds without a cast failure.
      View colouredSideTag = ViewBindings.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      // A Barrier is a ConstraintLayout helper, so its lookup succeeds only if it sits among the
      // children searched under this root.
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; BlockTextElevatedBinding reuses this bind on a nested view,
      // so that nested view must also be a ConstraintLayout.
      return new BlockTextBinding((ConstraintLayout) rootView, blockBody, blockLeftImage, blockRightImage,
          blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier, llTexts);
    }
    // Turns the saved ID into a resource name; an ID the resources do not know would fail here
    // instead of in the concat.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
