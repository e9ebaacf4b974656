/*
 * Inflates the diagnostic sign-in dialog, whose whole layout is a single EditText. password and
 * the root are that same view, so text read from password is the root's own text. bind only
 * null-checks and casts; it performs no lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

public final class DiagnosticSigninDialogBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText password;

  /**
   * Private; bind passes the same EditText twice.
   */
  private DiagnosticSigninDialogBinding(@NonNull EditText rootView, @NonNull EditText password) {
    this.rootView = rootView;
    this.password = password;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public EditText getRootView() {
    return rootView;
  }

  @NonNull
  public static DiagnosticSigninDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticSigninDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.diagnostic_signin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticSigninDialogBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an EditText.
    EditText password = (EditText) rootView;

    return new DiagnosticSigninDialogBinding((EditText) rootView, password);
  }
}
