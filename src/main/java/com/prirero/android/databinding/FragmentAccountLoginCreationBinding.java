/*
 * Gives typed access to a form held in a ScrollView: a button, a form container, a notices text,
 * two password inputs with their descriptions, a progress bar and a policy container. inflate
 * builds the tree and passes its root to bind. bind checks nine ids in field order, keeping the
 * one being tried in id, and the first absent view ends binding with a NullPointerException naming
 * it. Only bind calls the private constructor, so every field of a returned binding is non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginCreationBinding {
  /**
   * Typed as ScrollView, so getRootView offers scrolling calls while getRoot returns the same
   * object as a plain View.
   */
  private final ScrollView rootView;

  public final Button button;

  public final LinearLayout formContainer;

  public final TextView noticesHtml;

  public final TextView passwordConfirmDescriptionTextView;

  public final TextInputLayout passwordConfirmTextInput;

  public final TextView passwordDescriptionTextView;

  public final TextInputLayout passwordTextInput;

  public final ProgressBar progressBar;

  /**
   * Found anywhere below the root, not only among its direct children, as are the other eight
   * views.
   */
  public final LinearLayout prireRoPolicyContainer;

  private FragmentAccountLoginCreationBinding(ScrollView rootView, Button button,
      LinearLayout formContainer, TextView noticesHtml,
      TextView passwordConfirmDescriptionTextView, TextInputLayout passwordConfirmTextInput,
      TextView passwordDescriptionTextView, TextInputLayout passwordTextInput,
      ProgressBar progressBar, LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ScrollView getRootView() {
    return rootView;
  }

  public static FragmentAccountLoginCreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountLoginCreationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. With attachToParent false it may be
    // null; with true it must not be, since addView is called on it.
    View root = inflater.inflate(2131624071, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if the first six views exist and passwordTextInput does not, the seventh check
   * breaks with id equal to R.id.passwordTextInput. The last two lookups never run, and the thrown
   * message names that id.
   */
  public static FragmentAccountLoginCreationBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      Button button;
      id = R.id.button;
      button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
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

      TextView passwordConfirmDescriptionTextView;
      id = R.id.passwordConfirmDescriptionTextView;
      passwordConfirmDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.passwordConfirmDescriptionTextView);
      if (passwordConfirmDescriptionTextView == null) {
        break missingId;
      }

      TextInputLayout passwordConfirmTextInput;
      id = R.id.passwordConfirmTextInput;
      passwordConfirmTextInput = ViewBindings.findChildViewById(rootView, R.id.passwordConfirmTextInput);
      if (passwordConfirmTextInput == null) {
        break missingId;
      }

      TextView passwordDescriptionTextView;
      id = R.id.passwordDescriptionTextView;
      passwordDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.passwordDescriptionTextView);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      TextInputLayout passwordTextInput;
      id = R.id.passwordTextInput;
      passwordTextInput = ViewBindings.findChildViewById(rootView, R.id.passwordTextInput);
      if (passwordTextInput == null) {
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

      // Reached only after all nine lookups succeeded; the ScrollView cast is the one check left
      // and throws ClassCastException for any other root type.
      return new FragmentAccountLoginCreationBinding((ScrollView) rootView, button, formContainer,
          noticesHtml, passwordConfirmDescriptionTextView, passwordConfirmTextInput,
          passwordDescriptionTextView, passwordTextInput, progressBar, prireRoPolicyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
