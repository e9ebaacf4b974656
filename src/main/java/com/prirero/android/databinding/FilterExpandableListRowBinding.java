/*
 * Gives typed access to a RelativeLayout root that holds two labels, a container and an icon.
 * inflate only creates the tree and delegates to bind. bind checks the four ids in field order and
 * holds the first absent one in id, so the error names exactly one view even if several are
 * missing. When all four are present, the private constructor stores them.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import androidx.viewbinding.ViewBindings;

public final class FilterExpandableListRowBinding {
  private final RelativeLayout rootView;

  public final LinearLayout clearGroupContainer;

  public final TextView headerLabel;

  /**
   * Like every field, found anywhere in the root's subtree, so this label need not sit inside
   * clearGroupContainer.
   */
  public final TextView labelClear;

  public final ImageView textIcon;

  private FilterExpandableListRowBinding(RelativeLayout rootView,
      LinearLayout clearGroupContainer, TextView headerLabel, TextView labelClear,
      ImageView textIcon) {
    this.rootView = rootView;
    this.clearGroupContainer = clearGroupContainer;
    this.headerLabel = headerLabel;
    this.labelClear = labelClear;
    this.textIcon = textIcon;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Leaves the row unattached and without a parent, so no container's layout params are applied to
   * it.
   */
  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624068, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if clear_group_container exists but header_label does not, the second check
   * breaks with id set to header_label. The message then ends with that id's full resource name in
   * getResourceName's package:type/entry form.
   */
  public static FilterExpandableListRowBinding bind(View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      LinearLayout clearGroupContainer;
      id = R.id.clear_group_container;
      clearGroupContainer = ViewBindings.findChildViewById(rootView, R.id.clear_group_container);
      if (clearGroupContainer == null) {
        break missingId;
      }

      TextView headerLabel;
      id = R.id.header_label;
      headerLabel = ViewBindings.findChildViewById(rootView, R.id.header_label);
      if (headerLabel == null) {
        break missingId;
      }

      TextView labelClear;
      id = R.id.label_clear;
      labelClear = ViewBindings.findChildViewById(rootView, R.id.label_clear);
      if (labelClear == null) {
        break missingId;
      }

      ImageView textIcon;
      id = R.id.text_icon;
      textIcon = ViewBindings.findChildViewById(rootView, R.id.text_icon);
      if (textIcon == null) {
        break missingId;
      }

      return new FilterExpandableListRowBinding((RelativeLayout) rootView, clearGroupContainer,
          headerLabel, labelClear, textIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
