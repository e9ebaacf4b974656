package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vattenfall.prirero.R;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with a single text view under a LinearLayout root.
 */
public final class OnlineToastBinding {
  private final LinearLayout rootView;

  public final TextView toastMessage;

  public final View getRoot() {
    return getRootView();
  }

  private OnlineToastBinding(LinearLayout rootView, TextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static OnlineToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OnlineToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added by hand; passing true without a parent fails
    // at addView.
    View root = inflater.inflate(2131624225, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a LinearLayout; any other view type throws ClassCastException.
   */
  public static OnlineToastBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toast_message;
      TextView toastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      return new OnlineToastBinding((LinearLayout) rootView, toastMessage);
    }
    // Reached only when the message view is absent; the name is looked up from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
