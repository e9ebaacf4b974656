/*
 * Wraps a view tree rooted in a ScrollView that carries a Button, three TextViews and two
 * LinearLayout containers, each exposed as a final field. The inflate overloads create the root
 * and delegate to bind. bind looks the six children up in a fixed order and builds the holder only
 * when all of them are present. The first child not found stops the search, and its id is turned
 * into a resource name for the NullPointerException message.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, and the fields cannot change
 * once set.
 */
public final class FragmentSsoActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final TextView description;

  public final LinearLayout formContainer;

  public final TextView noticesHtml;

  public final LinearLayout prireRoPolicyContainer;

  public final TextView title;

  private FragmentSsoActivationBinding(ScrollView rootView, Button button,
      TextView description, LinearLayout formContainer,
      TextView noticesHtml, LinearLayout prireRoPolicyContainer,
      TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  public static FragmentSsoActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSsoActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; when attachToParent is true, the root is added
    // to parent right afterwards and before bind checks the children.
    View root = inflater.inflate(2131624143, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if description is missing, id still holds the description id when the block is
   * left, so the message ends in a name such as ...:id/description and no later lookups run.
   */
  public static FragmentSsoActivationBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView.
      return new FragmentSsoActivationBinding((ScrollView) rootView, button, description,
          formContainer, noticesHtml, prireRoPolicyContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
