/*
 * Inflates the compressing-video dialog, whose root LinearLayout is the only view held.
 * fingerprintDialog names that same root, so bind needs no child lookups: it null-checks, casts
 * and constructs.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

public final class CompressingVideoDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fingerprintDialog;

  /**
   * Private; bind passes the same LinearLayout as both arguments.
   */
  private CompressingVideoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fingerprintDialog) {
    this.rootView = rootView;
    this.fingerprintDialog = fingerprintDialog;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CompressingVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressingVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws; with false, the root
    // is returned unattached.
    View root = inflater.inflate(R.layout.compressing_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressingVideoDialogBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView", since no child lookup would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout; both fields end up holding this
    // one object.
    LinearLayout fingerprintDialog = (LinearLayout) rootView;

    return new CompressingVideoDialogBinding((LinearLayout) rootView, fingerprintDialog);
  }
}
