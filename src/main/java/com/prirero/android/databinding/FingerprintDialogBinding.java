/*
 * Gives typed access to a ConstraintLayout root with a cancel button, a hint text, an icon, an
 * alert text and a second button. inflate creates the tree and passes its root to bind. bind looks
 * up the five child views in order and throws a NullPointerException naming the first one absent.
 * The root doubles as fingerprintDialog, so that field and rootView refer to the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FingerprintDialogBinding {
  private final ConstraintLayout rootView;

  public final Button cancel;

  /**
   * Filled by casting the root, not by a lookup, because findChildViewById searches only below the
   * root and would never match it.
   */
  public final ConstraintLayout fingerprintDialog;

  public final TextView fingerprintHint;

  public final ImageView fingerprintIcon;

  public final TextView noFingerprintAlertTextView;

  public final Button useMasterButton;

  private FingerprintDialogBinding(ConstraintLayout rootView, Button cancel,
      ConstraintLayout fingerprintDialog, TextView fingerprintHint, ImageView fingerprintIcon,
      TextView noFingerprintAlertTextView, Button useMasterButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fingerprintDialog = fingerprintDialog;
    this.fingerprintHint = fingerprintHint;
    this.fingerprintIcon = fingerprintIcon;
    this.noFingerprintAlertTextView = noFingerprintAlertTextView;
    this.useMasterButton = useMasterButton;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624069, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FingerprintDialogBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      Button cancel;
      id = R.id.cancel;
      cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      // This cast runs after the cancel lookup, so a missing cancel button is reported before a
      // root of the wrong type throws ClassCastException. A root that is not a ViewGroup already
      // fails at cancel, since findChildViewById returns null for it.
      ConstraintLayout fingerprintDialog = (ConstraintLayout) rootView;

      TextView fingerprintHint;
      id = R.id.fingerprintHint;
      fingerprintHint = ViewBindings.findChildViewById(rootView, R.id.fingerprintHint);
      if (fingerprintHint == null) {
        break missingId;
      }

      ImageView fingerprintIcon;
      id = R.id.fingerprintIcon;
      fingerprintIcon = ViewBindings.findChildViewById(rootView, R.id.fingerprintIcon);
      if (fingerprintIcon == null) {
        break missingId;
      }

      TextView noFingerprintAlertTextView;
      id = R.id.noFingerprintAlertTextView;
      noFingerprintAlertTextView = ViewBindings.findChildViewById(rootView, R.id.noFingerprintAlertTextView);
      if (noFingerprintAlertTextView == null) {
        break missingId;
      }

      Button useMasterButton;
      id = R.id.use_master_button;
      useMasterButton = ViewBindings.findChildViewById(rootView, R.id.use_master_button);
      if (useMasterButton == null) {
        break missingId;
      }

      // The root was already cast to ConstraintLayout above, so this second cast cannot fail.
      return new FingerprintDialogBinding((ConstraintLayout) rootView, cancel, fingerprintDialog,
          fingerprintHint, fingerprintIcon, noFingerprintAlertTextView, useMasterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
