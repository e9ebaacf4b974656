/*
 * Wraps an inflated layout with a CardView root and no bound children. inflate builds the tree,
 * and bind checks the root for null before casting it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.cardview.widget.CardView;

/**
 * Binding for a layout whose only bound view is its CardView root.
 */
public final class BlockFeedCommentElevatedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private BlockFeedCommentElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses parent only for layout params; the explicit
    // addView below then requires a non-null parent.
    View root = inflater.inflate(2131623981, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new BlockFeedCommentElevatedBinding((CardView) rootView);
  }
}
