/*
 * Binds one session row whose root is a LinearLayout, with five required children: two images
 * (expander and imageArrow), a plain separator view, and start and title texts. inflate builds the
 * row and passes its root to bind. bind resolves each child in a fixed order and calls the private
 * constructor only once all five exist. If one is missing, it throws with that view's resource
 * name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionMasterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expander;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  private RowSessionMasterBinding(@NonNull LinearLayout rootView, @NonNull ImageView expander,
      @NonNull ImageView imageArrow, @NonNull View separator, @NonNull TextView start,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.imageArrow = imageArrow;
    this.separator = separator;
    this.start = start;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    // Exposes the root as a plain View; getRootLayout returns the same object typed as
    // LinearLayout.
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself, which is what
    // bind needs. attachToParent true then calls addView on parent, so parent must not be null in
    // that case.
    View root = inflater.inflate(2131624382, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionMasterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.expander;
      ImageView expander = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.separator;
      // A plain View lookup needs no cast, so only absence can fail here.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.start;
      TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new RowSessionMasterBinding((LinearLayout) rootView, expander, imageArrow, separator,
          start, title);
    }
    // For example, when expander exists but image_arrow is absent, the message names image_arrow
    // and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
