/*
 * Wraps a layout whose root is itself a Button and has no children to look up, so bind only
 * null-checks and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

public final class ButtonVotingBinding {
  @NonNull
  private final Button rootView;

  private ButtonVotingBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public Button getRootView() {
    return rootView;
  }

  @NonNull
  public static ButtonVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonVotingBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup exists that would fail on a null root;
    // the exception message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Button, so any Button can be wrapped but no
    // other view.
    return new ButtonVotingBinding((Button) rootView);
  }
}
