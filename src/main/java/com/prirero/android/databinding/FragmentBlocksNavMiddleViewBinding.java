/*
 * Binds a layout made of one view with nothing inside it that needs looking up, so bind accepts
 * any View type and stores it both as rootView and as screenMiddleView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentBlocksNavMiddleViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View screenMiddleView;

  private FragmentBlocksNavMiddleViewBinding(@NonNull View rootView,
      @NonNull View screenMiddleView) {
    this.rootView = rootView;
    this.screenMiddleView = screenMiddleView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavMiddleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavMiddleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624093, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavMiddleViewBinding bind(@NonNull View rootView) {
    // Runtime check for the NonNull contract, since the annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast and no child lookup: the root itself serves as screenMiddleView.
    View screenMiddleView = rootView;

    return new FragmentBlocksNavMiddleViewBinding(rootView, screenMiddleView);
  }
}
