/*
 * Gives typed access to a LinearLayout root holding a button, an email field and its input layout,
 * a form container, a notices text, a progress bar and a policy container. inflate builds the tree
 * and gives its root to bind. bind checks the seven ids in field order and throws a
 * NullPointerException naming the first absent view's resource. Otherwise the private constructor
 * stores all seven views with the root.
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

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginManualActivationBinding {
  private final LinearLayout rootView;

  public final Button button;

  /**
   * Looked up by its own id, not taken from emailTextInput, so binding needs a view with this id
   * under the root.
   */
  public final EditText emailEditText;

  public final TextInputLayout emailTextInput;

  public final LinearLayout formContainer;

  public final TextView noticesHtml;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  private FragmentAccountLoginManualActivationBinding(LinearLayout rootView, Button button,
      EditText emailEditText, TextInputLayout emailTextInput, LinearLayout formContainer,
      TextView noticesHtml, ProgressBar progressBar, LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.emailEditText = emailEditText;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Passes no parent, so no attachment happens and the root is returned detached.
   */
  public static FragmentAccountLoginManualActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountLoginManualActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws from addView. The root is added only after
    // inflation so that bind gets the inflated view, not the parent.
    View root = inflater.inflate(2131624072, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With seven lookups, id changes up to seven times. For example, if emailTextInput is missing,
   * id holds R.id.emailTextInput when the third check breaks, and the last four views are never
   * searched.
   */
  public static FragmentAccountLoginManualActivationBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      Button button;
      id = R.id.button;
      button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      EditText emailEditText;
      id = R.id.emailEditText;
      emailEditText = ViewBindings.findChildViewById(rootView, R.id.emailEditText);
      if (emailEditText == null) {
        break missingId;
      }

      TextInputLayout emailTextInput;
      id = R.id.emailTextInput;
      emailTextInput = ViewBindings.findChildViewById(rootView, R.id.emailTextInput);
      if (emailTextInput == null) {
        break missingId;
      }

      LinearLayout formContainer;
      id = R.id.formContainer;
      formContainer = ViewBindings.findChildViewById(rootView, R.id.formContainer);
      if (formContainer == null) {
        break missingId;
      }

      TextView noticesHtml;
      id = R.id.noticesHtml;
      noticesHtml = ViewBindings.findChildViewById(rootView, R.id.noticesHtml);
      if (noticesHtml == null) {
        break missingId;
      }

      ProgressBar progressBar;
      id = R.id.progressBar;
      progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      LinearLayout prireRoPolicyContainer;
      id = R.id.prireRoPolicyContainer;
      prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, R.id.prireRoPolicyContainer);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type is only caught after all seven
      // views were found.
      return new FragmentAccountLoginManualActivationBinding((LinearLayout) rootView, button,
          emailEditText, emailTextInput, formContainer, noticesHtml, progressBar,
          prireRoPolicyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
