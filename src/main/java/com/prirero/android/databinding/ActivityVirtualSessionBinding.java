/*
 * Wraps a layout made only of a root ConstraintLayout, which getRoot returns and which is also
 * exposed as virtualSessionContainer. Either inflate overload ends in bind. bind checks for null,
 * casts the root once and builds the binding without any child lookup.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityVirtualSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params but is joined only through addView
    // below, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(2131623967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    // Given null, bind fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to one object; a root that is not a ConstraintLayout throws ClassCastException
    // here.
    ConstraintLayout virtualSessionContainer = (ConstraintLayout) rootView;

    return new ActivityVirtualSessionBinding((ConstraintLayout) rootView, virtualSessionContainer);
  }
}
