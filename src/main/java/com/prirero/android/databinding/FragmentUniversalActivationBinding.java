/*
 * Wraps a view tree rooted in a ScrollView that carries a TextView, a material TextInputLayout, a
 * Button, an ImageView and a ProgressBar, each exposed as a final field. Both inflate overloads
 * end in bind. bind walks the five ids in order and builds the holder only after all of them
 * resolve. A missing child stops the walk and is reported through a NullPointerException that
 * carries the resource name of its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUniversalActivationBinding {
  private final ScrollView rootView;

  public final TextView brandingDescriptionTextView;

  /**
   * This is the TextInputLayout wrapper, not the inner text field; the inner EditText is reached
   * through this layout.
   */
  public final TextInputLayout brandingTextInput;

  public final Button button;

  public final ImageView image;

  public final ProgressBar progressBar;

  private FragmentUniversalActivationBinding(ScrollView rootView,
      TextView brandingDescriptionTextView, TextInputLayout brandingTextInput,
      Button button, ImageView image, ProgressBar progressBar) {
    this.rootView = rootView;
    this.brandingDescriptionTextView = brandingDescriptionTextView;
    this.brandingTextInput = brandingTextInput;
    this.button = button;
    this.image = image;
    this.progressBar = progressBar;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
   * attached.
   */
  public static FragmentUniversalActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUniversalActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624146, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with the first three children present but image absent, id holds the image id at
   * the break, so the exception names image and the progress bar is never looked up.
   */
  public static FragmentUniversalActivationBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.brandingDescriptionTextView;
      TextView brandingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.brandingTextInput;
      TextInputLayout brandingTextInput = ViewBindings.findChildViewById(rootView, id);
      if (brandingTextInput == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentUniversalActivationBinding((ScrollView) rootView,
          brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
