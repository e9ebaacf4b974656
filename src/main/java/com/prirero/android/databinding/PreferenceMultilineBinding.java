/*
 * Binds a LinearLayout row whose title, summary and widget frame children carry framework ids from
 * android.R rather than app ids. inflate hands the root, attached or not, to bind. bind looks the
 * three up in the order summary, title, widget frame and throws NullPointerException with the
 * resource name of the first that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class PreferenceMultilineBinding {
  private final LinearLayout rootView;

  public final TextView summary;

  public final TextView title;

  /**
   * Typed as LinearLayout, so the view under the widget frame id must be a LinearLayout or bind
   * throws ClassCastException.
   */
  public final LinearLayout widgetFrame;

  public final View getRoot() {
    return getRootView();
  }

  private PreferenceMultilineBinding(LinearLayout rootView, TextView summary,
      TextView title, LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static PreferenceMultilineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceMultilineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624240, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreferenceMultilineBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = android.R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      return new PreferenceMultilineBinding((LinearLayout) rootView, summary, title, widgetFrame);
    }
    // For these framework ids getResourceName resolves in the android package, so a missing
    // summary gives a message ending in android:id/summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
