/*
 * Binds a topic card whose root is a CardView, exposing a banner image, title, description, time
 * text, an expand control, a guideline and three linear layouts as public final fields. inflate
 * builds the layout detached, attaches it only on request and passes the root to bind. bind checks
 * nine IDs in a fixed order, stops at the first one missing and reports it by resource name;
 * otherwise it builds the binding in a single constructor call.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for BlockSocialFeedTopic views.
 */
public final class BlockSocialFeedTopicBinding {
  /**
   * Root of the inflated layout; both getRoot and getRootView return it, the first typed as View.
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
  public final ImageView ivTopicBanner;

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
  public final TextView tvDescription;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * A view reference.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance.
   */
  private BlockSocialFeedTopicBinding(final @NonNull CardView rootView,
      final @NonNull TextView btnExpand, final @NonNull Guideline gCenter,
      final @NonNull ImageView ivTopicBanner, final @NonNull LinearLayout llAttachments,
      final @NonNull LinearLayout llLeftActions, final @NonNull LinearLayout llRightActions,
      final @NonNull TextView tvDescription, final @NonNull TextView tvTime,
      final @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivTopicBanner = ivTopicBanner;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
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
  public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSocialFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached here; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(2131624003, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSocialFeedTopicBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error below can name the view that was absent.
    int id;
    // Breaking out of this block skips the constructor and goes straight to the error; success
    // returns from within.
    missingId: {
      id = R.id.btnExpand;
      // Returns null when no view with this ID exists under rootView; the generic result is cast
      // to TextView on assignment.
      TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      // The banner is a plain ImageView, so any ImageView subclass in the layout satisfies this
      // lookup.
      id = R.id.ivTopicBanner;
      ImageView ivTopicBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicBanner == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Final check; reaching the return below means all nine fields are non-null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView; a different root type fails here with
      // ClassCastException.
      return new BlockSocialFeedTopicBinding((CardView) rootView, btnExpand, gCenter,
          ivTopicBanner, llAttachments, llLeftActions, llRightActions, tvDescription, tvTime,
          tvTitle);
    }
    // Converts the saved integer ID into its full resource name for a readable message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    // The failure is always a NullPointerException with that name appended, never a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
