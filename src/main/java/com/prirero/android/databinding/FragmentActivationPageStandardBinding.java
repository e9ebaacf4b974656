/*
 * Binds the standard activation page: a ConstraintLayout root holding a logo ImageView,
 * description and text TextViews, a next Button and a TextInputLayout. inflate hands its root to
 * bind, which resolves all five children by id in declaration order. The first one that is missing
 * stops binding, and a NullPointerException names its resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageStandardBinding {
  private final ConstraintLayout rootView;

  public final ImageView accountLogo;

  public final TextView description;

  public final Button nextButton;

  public final TextView text;

  public final TextInputLayout textInput;

  /**
   * Private, so every instance comes from bind, and all five child fields are non-null.
   */
  private FragmentActivationPageStandardBinding(ConstraintLayout rootView, ImageView accountLogo,
      TextView description, Button nextButton, TextView text, TextInputLayout textInput) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.nextButton = nextButton;
    this.text = text;
    this.textInput = textInput;
  }

  /**
   * Returns the same ConstraintLayout as getTypedRoot, typed as a View.
   */
  public final View getRoot() {
    return getTypedRoot();
  }

  public final ConstraintLayout getTypedRoot() {
    return rootView;
  }

  public static FragmentActivationPageStandardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationPageStandardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the returned view is the layout root, not the parent.
    // The parent is added to only when the flag is set, which then requires it to be non-null.
    View root = inflater.inflate(2131624082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so the NullPointerException reports the first child
   * that cannot be found. For example, a layout lacking only the next button reports that id even
   * if later children are also missing. The root must be a ConstraintLayout.
   */
  public static FragmentActivationPageStandardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new FragmentActivationPageStandardBinding((ConstraintLayout) rootView, accountLogo,
          description, nextButton, text, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
