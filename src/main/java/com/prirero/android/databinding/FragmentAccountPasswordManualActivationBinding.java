/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes six of its descendant views
 * as typed, non-null fields. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root to bind directly. bind looks each view up by ID in a fixed order and
 * builds an instance only when every lookup succeeds, so a constructed binding never holds a null
 * view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountPasswordManualActivationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already found.
   */
  private FragmentAccountPasswordManualActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView forgotPasswordTextView,
      @NonNull LinearLayout formContainer, @NonNull EditText passwordEditText,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.formContainer = formContainer;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
  }

  @NonNull
  public final View getRoot() {
    // Returns the same object as getTypedRoot, widened to View for callers that need no
    // LinearLayout methods.
    return getTypedRoot();
  }

  @NonNull
  public final LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from parent without
    // attaching, so inflate returns the layout's own root rather than parent, and bind gets that
    // root.
    View root = inflater.inflate(2131624073, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new FragmentAccountPasswordManualActivationBinding((LinearLayout) rootView, button,
          forgotPasswordTextView, formContainer, passwordEditText, passwordTextInput, progressBar);
    }
    // Example: if passwordEditText is absent, the first three lookups succeed, the fourth breaks
    // with id set to R.id.passwordEditText, and the message ends with that ID's full resource
    // name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
