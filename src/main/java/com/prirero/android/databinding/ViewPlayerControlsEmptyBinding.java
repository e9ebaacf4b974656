/*
 * Gives typed access to the view_player_controls_empty layout by wrapping its root and nothing
 * else. inflate creates the tree, and bind checks and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import android.widget.FrameLayout;

/**
 * The layout has only a root view, whose type must be FrameLayout or bind throws
 * ClassCastException.
 */
public final class ViewPlayerControlsEmptyBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewPlayerControlsEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout's own root. With attachToParent true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_player_controls_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast without error, and the binding would hold
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPlayerControlsEmptyBinding((FrameLayout) rootView);
  }
}
