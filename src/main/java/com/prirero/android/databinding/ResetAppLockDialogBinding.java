/*
 * Both inflate overloads route through bind, which checks the message, cancel and ok views in that
 * order. The private constructor runs only when all three are found; otherwise a
 * NullPointerException names the first missing id. The three children stay reachable as public
 * final fields next to the typed root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Dialog binding with a message and two buttons under a ConstraintLayout root.
 */
public final class ResetAppLockDialogBinding {
  /**
   * The typed root; getRoot returns this same object widened to View.
   */
  private final ConstraintLayout rootView;

  public final TextView appLockMessage;

  public final Button cancel;

  public final Button ok;

  public final View getRoot() {
    return getRootView();
  }

  private ResetAppLockDialogBinding(ConstraintLayout rootView,
      TextView appLockMessage, Button cancel, Button ok) {
    this.rootView = rootView;
    this.appLockMessage = appLockMessage;
    this.cancel = cancel;
    this.ok = ok;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static ResetAppLockDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResetAppLockDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624349, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ok is missing, the first two lookups still run and the message names ok. A view found under
   * cancel or ok that is not a Button fails its cast with ClassCastException.
   */
  public static ResetAppLockDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_lock_message;
      TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appLockMessage == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new ResetAppLockDialogBinding((ConstraintLayout) rootView, appLockMessage, cancel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
