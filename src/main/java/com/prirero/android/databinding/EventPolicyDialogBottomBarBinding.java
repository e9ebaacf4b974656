/*
 * Gives typed access to a layout whose ConstraintLayout root holds a cancel button and an ok
 * button. The inflate overloads build the view tree and pass its root to bind. bind checks that
 * both buttons exist below the root before the private constructor stores them. The root also
 * serves as buttonPanel, so that field and rootView refer to the same object. A missing button
 * stops binding with a NullPointerException that names the absent id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pspdfkit.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBottomBarBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking it up, because
   * findChildViewById searches only below the root and never matches it.
   */
  public final ConstraintLayout buttonPanel;

  public final Button cancelButton;

  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(ConstraintLayout rootView, ConstraintLayout buttonPanel,
      Button cancelButton, Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so that layout params come from it while inflate
    // still returns the inflated view; attaching here would return the parent, which bind would
    // then search. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624053, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBottomBarBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // The root itself serves as the button panel, so a root that is not a ConstraintLayout fails with
      // ClassCastException here, not with the missing-view message.
      ConstraintLayout buttonPanel = (ConstraintLayout) rootView;

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.vattenfall.prirero.R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, com.vattenfall.prirero.R.id.ok_button);
      if (okButton == null) {
        break missingId;
      }

      return new EventPolicyDialogBottomBarBinding((ConstraintLayout) rootView, buttonPanel, cancelButton,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
