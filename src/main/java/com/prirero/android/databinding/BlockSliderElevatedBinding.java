/*
 * Binds a layout whose root is a CardView with no child views referenced by ID, so the binding
 * holds only the root. inflate creates the view detached, adds it to the parent only when asked,
 * and hands it to bind, which rejects null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.cardview.widget.CardView;

/**
 * A view binding for BlockSliderElevated views.
 */
public final class BlockSliderElevatedBinding {
  private final CardView rootView;

  private BlockSliderElevatedBinding(final @NonNull CardView rootView) {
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
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params for the
    // root, while the caller decides on attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSliderElevatedBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a CardView.
    return new BlockSliderElevatedBinding((CardView) rootView);
  }
}
