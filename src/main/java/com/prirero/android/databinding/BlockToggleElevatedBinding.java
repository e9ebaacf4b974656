/*
 * Binds a toggle layout whose root is a CardView and holds no child references, so the binding
 * only wraps the root. inflate builds it detached, attaches it on request and passes it to bind,
 * which rejects null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.cardview.widget.CardView;

/**
 * A view binding for BlockToggleElevated views.
 */
public final class BlockToggleElevatedBinding {
  private final CardView rootView;

  private BlockToggleElevatedBinding(final @NonNull CardView rootView) {
    this.rootView = rootView;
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
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent lets it supply layout params; attaching is left to the
    // attachToParent flag, which needs a non-null parent when true.
    View root = inflater.inflate(2131624007, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleElevatedBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" on null, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a CardView.
    return new BlockToggleElevatedBinding((CardView) rootView);
  }
}
