/*
 * Gives typed access to an image and a label inside a LinearLayout root. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up the image first and the label
 * second, and reports the first one not found by resource name in a NullPointerException.
 * Otherwise the private constructor stores both views with the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FeedAdminButtonBinding {
  private final LinearLayout rootView;

  public final ImageView feedModeratorActionImage;

  public final TextView feedModeratorActionLabel;

  private FeedAdminButtonBinding(LinearLayout rootView, ImageView feedModeratorActionImage,
      TextView feedModeratorActionLabel) {
    this.rootView = rootView;
    this.feedModeratorActionImage = feedModeratorActionImage;
    this.feedModeratorActionLabel = feedModeratorActionLabel;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static FeedAdminButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedAdminButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. The view is
    // added only after inflation so that bind still receives the inflated root.
    View root = inflater.inflate(2131624067, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedAdminButtonBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      ImageView feedModeratorActionImage;
      id = R.id.feedModeratorActionImage;
      feedModeratorActionImage = ViewBindings.findChildViewById(rootView, R.id.feedModeratorActionImage);
      if (feedModeratorActionImage == null) {
        break missingId;
      }

      TextView feedModeratorActionLabel;
      id = R.id.feedModeratorActionLabel;
      feedModeratorActionLabel = ViewBindings.findChildViewById(rootView, R.id.feedModeratorActionLabel);
      if (feedModeratorActionLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout then fails
      // here with ClassCastException instead of the missing-view message.
      return new FeedAdminButtonBinding((LinearLayout) rootView, feedModeratorActionImage, feedModeratorActionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
